/*
 * Holds a downloaded document, carried as one String value.
 */
package com.galvadex.lineadirecta.domain.model

data class ResponseDownloadDocumentsModel(
    val document: String
)
