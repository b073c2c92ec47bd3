/*
 * Reducer that clears the selected document to sign and leaves the rest of the state unchanged.
 */
package com.galvadex.lineadirecta.ui.documentation.download

class EmailSentDialogCancelUpdate : (DocumentationDownloadState) -> DocumentationDownloadState {
    override fun invoke(state: DocumentationDownloadState) =
        state.copy(documentToSignSelected = null)

}
