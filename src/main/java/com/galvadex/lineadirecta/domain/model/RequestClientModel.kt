/*
 * Client lookup request keyed by document, with language set to "ES" when omitted.
 */
package com.galvadex.lineadirecta.domain.model

data class RequestClientModel (
    val document: String,
    val language: String = "ES"
    )
