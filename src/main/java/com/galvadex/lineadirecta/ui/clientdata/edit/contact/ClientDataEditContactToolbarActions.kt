package com.galvadex.lineadirecta.ui.clientdata.edit.contact

import com.galvadex.lineadirecta.model.ToolbarModel

/**
 * The screen name follows the state's analytics code (see ClientDataEditContactState.screenName).
 */
internal fun baseScreenNameAction(): (ClientDataEditContactState) -> String = { it.screenName }

/**
 * Save starts enabled only when a field is being edited with valid content, or always when the
 * screen comes from a coverage contract, where enableSaveButton and disableSaveButton do nothing.
 */
internal fun setupSaveButtonAction(
    viewModel: ClientDataEditContactViewModel
): (ClientDataEditContactState) -> ToolbarModel.ExitButton = { state ->
    ToolbarModel.ExitButton(
        text = viewModel.resourceManager.getSave(),
        onClick = { viewModel.onActionSave() },
        textSize = ClientDataEditContactViewModel.TEXT_SIZE,
        isEnabled = state.isFromCoverageContract ||
                (state.step != ClientDataEditContactState.ClientDataEditContactStateStep.SHOW_FIELDS &&
                        (state.step != ClientDataEditContactState.ClientDataEditContactStateStep.EDITING_ADDRESS ||
                                state.isSaveButtonEnabled))
    )
}

/**
 * Back returns to the coverage resume when the screen was opened from a coverage contract, and to
 * the previous screen otherwise.
 */
internal fun setBackListenerAction(viewModel: ClientDataEditContactViewModel): () -> Unit = {
    viewModel.checkDataState {
        if (it.isFromCoverageContract) {
            viewModel.navigate(ClientDataEditContactNavigator.Navigation.NavigateBackToAdditionalCoverageResume)
        } else {
            viewModel.navigateBack()
        }
    }
}
