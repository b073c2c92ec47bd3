/*
 * Wraps the one pkService string as a typed request value.
 */
package com.galvadex.lineadirecta.domain.model

data class RequestTowServiceDataModel(
    val pkService: String
)
