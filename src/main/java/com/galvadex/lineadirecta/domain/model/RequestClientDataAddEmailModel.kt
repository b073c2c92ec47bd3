/*
 * Immutable value holder; every field has a default, so any can be omitted.
 */
package com.galvadex.lineadirecta.domain.model

data class RequestClientDataAddEmailModel(
    val email: String? ="",
    val numSecEmail: Int = 0,
    val estado: String? = "",
    val usuario: String? = ""
)
