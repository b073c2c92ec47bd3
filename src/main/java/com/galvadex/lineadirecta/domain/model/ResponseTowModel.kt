/*
 * Carries only the pkService identifier string, which must be non-null.
 */
package com.galvadex.lineadirecta.domain.model

data class ResponseTowModel(
    val pkService: String
)
