/*
 * Carries codigo and token, both declared non-nullable, and is Serializable.
 */
package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

data class ResponseServiceLoginApi(
    val codigo: String,
    val token: String
): Serializable
