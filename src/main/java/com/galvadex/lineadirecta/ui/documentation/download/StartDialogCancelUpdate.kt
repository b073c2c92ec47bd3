/*
 * Reducer that clears the selected document to sign, the same as EmailSentDialogCancelUpdate.
 */
package com.galvadex.lineadirecta.ui.documentation.download

class StartDialogCancelUpdate : (DocumentationDownloadState) -> DocumentationDownloadState {
    override fun invoke(state: DocumentationDownloadState) =
        state.copy(documentToSignSelected = null)

}
