package com.galvadex.lineadirecta.ui.documentation.download

import com.galvadex.lineadirecta.domain.model.DocumentToSignModel

/**
 * Update the list of documents to sign.
 * @param documentToSign List<DocumentToSignModel>
 */
class UpdateDocumentToSignAction(private val documentToSign: List<DocumentToSignModel>) :
    (DocumentationDownloadState) -> DocumentationDownloadState {
    override fun invoke(dataState: DocumentationDownloadState): DocumentationDownloadState {
        // Replaces the whole list instead of merging it, and sets forceReload to false, so this also
        // ends the pending load.
        return dataState.copy(
            documentsToSign = documentToSign,
            forceReload = false
        )
    }
}
