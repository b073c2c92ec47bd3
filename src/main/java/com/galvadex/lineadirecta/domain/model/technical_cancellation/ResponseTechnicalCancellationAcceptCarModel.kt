/*
 * Data class holding two boolean flags and four strings, compared by all six fields.
 */
package com.galvadex.lineadirecta.domain.model.technical_cancellation

data class ResponseTechnicalCancellationAcceptCarModel(
    val acp: Boolean,
    val docDigitalIndex: Boolean,
    val verificationIndex: String,
    val renovationNumber: String,
    val varNumber: String,
    val policeReference: String
)
