/*
 * Request naming a document to download by its id and dgs.
 */
package com.galvadex.lineadirecta.data.net.model

data class RequestDownloadDocumentsApi(val id: String, val dgs: String)
