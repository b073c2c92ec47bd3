/*
 * Carries plate, document and claim flag, all required because none has a default.
 */
package com.galvadex.lineadirecta.domain.model

data class RequestOpenExpedientModel(
    val plate: String,
    val document: String,
    val indClaim: Boolean
)
