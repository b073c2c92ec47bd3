/*
 * Holds one nullable url string, which is empty when the constructor omits it.
 */
package com.galvadex.lineadirecta.domain.model

data class ResponseSumaDocuSignDomainModel(
    val url: String? = ""
)
