/*
 * Holds seven String fields as one immutable record: the accept models' fields without version and
 * codCot, compared by value.
 */
package com.galvadex.lineadirecta.domain.model.technical_cancellation

data class RequestTechnicalCancellationCarModel(
    val code: String,
    val date: String,
    val time: String,
    val renovationNumber: String,
    val varNumber: String,
    val policeReference: String,
    val user: String,
)
