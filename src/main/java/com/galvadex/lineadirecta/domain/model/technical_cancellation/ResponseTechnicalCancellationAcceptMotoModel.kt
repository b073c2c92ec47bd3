/*
 * Same fields as the car response model plus a segment string; equality uses all seven.
 */
package com.galvadex.lineadirecta.domain.model.technical_cancellation

data class ResponseTechnicalCancellationAcceptMotoModel(
    val segment: String,
    val docDigitalIndex: Boolean,
    val verificationIndex: String,
    val acp: Boolean,
    val renovationNumber: String,
    val varNumber: String,
    val policeReference: String
)
