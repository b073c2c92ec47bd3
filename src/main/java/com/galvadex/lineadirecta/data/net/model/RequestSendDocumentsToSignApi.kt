/*
 * Immutable Serializable payload pairing a DocumentToSignApi list with polRef, numSecRenov and
 * consumidor.
 */
package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

data class RequestSendDocumentsToSignApi(
    val documentos: List<DocumentToSignApi>,
    val polRef: String,
    val numSecRenov: String,
    val consumidor: String,
) : Serializable
