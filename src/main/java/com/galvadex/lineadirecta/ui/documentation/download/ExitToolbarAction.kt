/*
 * Behaves the same as BackToolbarAction: it refreshes the user, then forwards the back action to
 * the shared toolbar view model.
 */
package com.galvadex.lineadirecta.ui.documentation.download

import com.galvadex.lineadirecta.ui.MainToolbarsViewModel

class ExitToolbarAction(
    private val viewModel: DocumentationDownloadViewModel,
    private val mainToolbarsVm: MainToolbarsViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.refreshUser()
        mainToolbarsVm.onActionBackClicked()
    }
}
