/*
 * Holds one car response as immutable values, with equality, copy and destructuring over all
 * twelve fields in declared order.
 */
package com.galvadex.lineadirecta.domain.model.technical_cancellation

/**
 * Only warnings, superVisionMessages and hasDeferred may be omitted; they default to empty lists
 * and false.
 */
data class ResponseTechnicalCancellationCarModel(
    val code: String,
    val varNumber: String,
    val total: Double,
    val superNormaIndex: Boolean,
    val superVisionIndex: Boolean,
    val verificationIndex: Boolean,
    val warnings: List<Any> = emptyList(),
    val superVisionMessages: List<String> = emptyList(),
    val maxDays: Int,
    val hasDeferred: Boolean = false,
    val version: String,
    val codCot: String
)
