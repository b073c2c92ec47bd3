/*
 * Back-press handler that refreshes the user through the download view model, then passes the back
 * action to the shared toolbar view model.
 */
package com.galvadex.lineadirecta.ui.documentation.download

import com.galvadex.lineadirecta.ui.MainToolbarsViewModel

class BackToolbarAction(
    private val viewModel: DocumentationDownloadViewModel,
    private val mainToolbarsVm: MainToolbarsViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.refreshUser()
        mainToolbarsVm.onActionBackClicked()
    }
}
