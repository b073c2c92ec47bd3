/*
 * Single-field data class carrying one reference string, compared by value.
 */
package com.galvadex.lineadirecta.domain.model.technical_cancellation

data class RequestTechnicalCancellationWayModel(
    val reference:String
)
