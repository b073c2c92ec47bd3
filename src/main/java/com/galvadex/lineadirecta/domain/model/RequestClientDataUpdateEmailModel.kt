/*
 * Email-update request where every field is nullable and none has a default.
 */
package com.galvadex.lineadirecta.domain.model

data class RequestClientDataUpdateEmailModel(
    val email: String?,
    val numSecEmail: String?,
    val state: String?,
    val user: String?
)
