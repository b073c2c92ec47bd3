/*
 * Holds nine String fields as one immutable record; being a data class, it gets value-based
 * equals, hashCode and copy for free.
 */
package com.galvadex.lineadirecta.domain.model.technical_cancellation

data class RequestTechnicalCancellationAcceptCarModel(
    val code: String,
    val date: String,
    val time: String,
    val renovationNumber: String,
    val varNumber: String,
    val policeReference: String,
    val user: String,
    val version: String,
    val codCot: String,
)
