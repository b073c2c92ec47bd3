/*
 * Reducer that copies the documents-to-sign list from a loaded response into the download state
 * and leaves every other field unchanged.
 */
package com.galvadex.lineadirecta.ui.documentation.download

import com.galvadex.lineadirecta.domain.model.ResponseGetDocumentsToSignModel

class DocumentsToSignLoadedUpdate(
    private val documents: ResponseGetDocumentsToSignModel
) : (DocumentationDownloadState) -> DocumentationDownloadState {
    override fun invoke(current: DocumentationDownloadState) =
        current.copy(documentsToSign = documents.documentsToSign)

}
