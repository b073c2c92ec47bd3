/*
 * Holds a required message and boolean result; unlike the other models here, it is not
 * Serializable.
 */
package com.galvadex.lineadirecta.domain.model

data class ResponseCancelTowModel(
    val message: String,
    val result: Boolean
)
