/*
 * Reducer that returns a copy of the download state whose info dialog holds y with its flag set to
 * true.
 */
package com.galvadex.lineadirecta.ui.documentation.download

class OnShowInfoDialogLambda(val y: Int) :
    (DocumentationDownloadState) -> DocumentationDownloadState {
    override fun invoke(p1: DocumentationDownloadState): DocumentationDownloadState {
        return p1.copy(
            infoDialog = DocumentationDownloadState.InfoDialog(y, true),
        )
    }
}
