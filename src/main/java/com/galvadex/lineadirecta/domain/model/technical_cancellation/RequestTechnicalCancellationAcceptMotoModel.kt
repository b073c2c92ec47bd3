/*
 * Holds the same nine String fields as the car accept model, plus three Boolean flags, as one
 * immutable record compared by value.
 */
package com.galvadex.lineadirecta.domain.model.technical_cancellation

data class RequestTechnicalCancellationAcceptMotoModel(
    val code: String,
    val date: String,
    val time: String,
    val renovationNumber: String,
    val varNumber: String,
    val policeReference: String,
    val user: String,
    val indexPayment: Boolean,
    val indexDate: Boolean,
    val indexHour: Boolean,
    val version: String,
    val codCot: String,
)
