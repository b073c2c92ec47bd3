package com.galvadex.lineadirecta.domain.model

/**
 * Tracks two states, PENDING and ACCEPTED, with no rejected value.
 */
enum class LegalAdviceModel {
    PENDING,
    ACCEPTED
}
