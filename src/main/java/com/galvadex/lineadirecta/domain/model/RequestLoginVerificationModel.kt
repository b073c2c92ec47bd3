/*
 * Pairs a plate with a document; both are required non-null strings.
 */
package com.galvadex.lineadirecta.domain.model

data class RequestLoginVerificationModel(
    val plate: String,
    val document: String
)
