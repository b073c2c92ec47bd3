/*
 * Reducer that hides the info dialog and keeps the dialog's other fields and the rest of the
 * state.
 */
package com.galvadex.lineadirecta.ui.documentation.download

object HideInfoDialogUpdate : (DocumentationDownloadState) -> DocumentationDownloadState {
    override fun invoke(state: DocumentationDownloadState) =
        state.copy(infoDialog = state.infoDialog.copy(visibility = false))

}
