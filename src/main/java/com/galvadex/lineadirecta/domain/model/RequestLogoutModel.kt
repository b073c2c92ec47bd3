/*
 * Holds one string that defaults to empty, so it builds without arguments.
 */
package com.galvadex.lineadirecta.domain.model

data class RequestLogoutModel(
    val default: String = ""
)
