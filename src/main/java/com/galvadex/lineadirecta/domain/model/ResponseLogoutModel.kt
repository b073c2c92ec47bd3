/*
 * Wraps one string field; unlike the other models here it is not Serializable.
 */
package com.galvadex.lineadirecta.domain.model

data class ResponseLogoutModel(
    val default: String = ""
)
