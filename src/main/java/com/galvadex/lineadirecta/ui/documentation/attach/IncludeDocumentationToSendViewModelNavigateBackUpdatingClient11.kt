/*
 * Shows the loading dialog, runs updateClient, and stores its result with the police ref under
 * BACK_TO_UPDATE_CLIENT. It then triggers the toolbar back action, and each step waits for the one
 * before.
 */
package com.galvadex.lineadirecta.ui.documentation.attach

import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.documentation.detail.DocumentationDetailViewModel
import es.babel.easymvvm.core.state.EmaExtraData

class IncludeDocumentationToSendViewModelNavigateBackUpdatingClient11(
    private val viewModel: IncludeDocumentationToSendViewModel,
    private val mainToolbarsVm: MainToolbarsViewModel,
    private val state: IncludeDocumentationToSendState
) {
  suspend operator fun invoke() {
    viewModel.updateToAlternativeState(EmaExtraData(IncludeDocumentationToSendViewModel.SHOW_DIALOG_LOADING))
    // If execute throws, no result is added and no back navigation happens.
    val updateClientResult = viewModel.updateClient.execute(Unit)
    viewModel.addResult(
        DocumentationDetailViewModel.UpdateClientResultModel(
            updateClientResult,
            state.police?.ref,
            true
        ),
        IncludeDocumentationToSendViewModel.BACK_TO_UPDATE_CLIENT
    )
    mainToolbarsVm.onActionBackClicked()
  }
}
