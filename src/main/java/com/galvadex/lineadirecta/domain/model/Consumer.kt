package com.galvadex.lineadirecta.domain.model

/**
 * App flavour that sends a request (LDA or PG5); the data layer maps each one to its code.
 */
enum class Consumer {
    LDA,
    PG5
}
