/*
 * Serializable wrapper for documents to sign, defaulting to an empty list.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

data class ResponseGetDocumentsToSignModel(
    val documentsToSign: List<DocumentToSignModel> = emptyList()
) : Serializable
