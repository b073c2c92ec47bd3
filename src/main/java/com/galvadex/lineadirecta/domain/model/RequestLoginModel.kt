/*
 * Bundles a document with a password; both are required non-null strings.
 */
package com.galvadex.lineadirecta.domain.model

data class RequestLoginModel(
    val document: String,
    val userPassword: String
)
