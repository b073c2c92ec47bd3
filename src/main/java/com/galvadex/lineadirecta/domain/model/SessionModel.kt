/*
 * Keeps session tokens and user fields; every field has a default, so it builds without arguments.
 */
package com.galvadex.lineadirecta.domain.model

data class SessionModel(
    val token: String = "",
    val tokenTow: String = "",
    val name: String = "",
    val surname: String = "",
    val document: String = "",
    val mark: String = "",
    val password: String = "",
)
