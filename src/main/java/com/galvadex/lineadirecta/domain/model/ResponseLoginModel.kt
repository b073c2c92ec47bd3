/*
 * Holds a login response's token and code, both required non-null strings.
 */
package com.galvadex.lineadirecta.domain.model

data class ResponseLoginModel(
    val token: String,
    val code: String
)
