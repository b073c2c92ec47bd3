/*
 * Lists the two values a SinisterModel's state field can take.
 */
package com.galvadex.lineadirecta.domain.model

enum class SinisterState {
    ACTIVE,
    MANAGEMENT
}
