/*
 * Pairs two required non-null strings, id and dgs, in one value.
 */
package com.galvadex.lineadirecta.domain.model

data class RequestDownloadDocumentsModel(
    val id: String,
    val dgs: String
)
