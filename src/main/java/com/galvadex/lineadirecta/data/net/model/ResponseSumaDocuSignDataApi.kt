/*
 * Holds a single nullable url string.
 */
package com.galvadex.lineadirecta.data.net.model

data class ResponseSumaDocuSignDataApi(
    val url: String? = ""
)
