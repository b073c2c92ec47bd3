/*
 * Carries a document string and a request language.
 */
package com.galvadex.lineadirecta.domain.model

/**
 * Language defaults to "es" when callers omit it.
 */
data class RequestPoliceModel(
    val document: String,
    val language: String = "es"
)
