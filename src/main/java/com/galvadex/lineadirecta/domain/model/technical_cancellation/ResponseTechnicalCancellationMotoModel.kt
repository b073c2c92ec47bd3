/*
 * Holds one moto response as immutable values, with equality, copy and destructuring over all
 * sixteen fields in declared order.
 */
package com.galvadex.lineadirecta.domain.model.technical_cancellation

/**
 * Only warnings and superVisionMessages default to empty lists; there is no hasDeferred here, so
 * every other field must be passed.
 */
data class ResponseTechnicalCancellationMotoModel(
    val segment: String,
    val varNumber: String,
    val total: Double,
    val documentIndex: String,
    val paymentIndex: String,
    val superNormaIndex: Boolean,
    val superVisionIndex: Boolean,
    val verificationIndex: Boolean,
    val warnings: List<Any> = emptyList(),
    val superVisionMessages: List<String> = emptyList(),
    val maxDays: Int,
    val maritalStatusType: String,
    val vehicleType: String,
    val user: String,
    val version: String,
    val codCot: String
)
