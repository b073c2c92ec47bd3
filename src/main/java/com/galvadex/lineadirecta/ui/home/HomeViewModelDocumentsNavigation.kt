/*
 * Opens the send-documentation screen for the current police model, showing a loading dialog
 * during the fetch and going to the error screen if no model exists or the fetch throws.
 */
package com.galvadex.lineadirecta.ui.home

import com.galvadex.lineadirecta.domain.usecase.documentation.GetDocumentsUseCase
import es.babel.easymvvm.core.state.EmaExtraData

class HomeViewModelDocumentsNavigation(
    private val viewModel: HomeViewModel
) : (HomeState) -> Any {
    override fun invoke(homeState: HomeState): Any {
        return when (val policeModel = homeState.getCurrentPolice()) {
            null -> viewModel.navigateToErrorScreen()
            else -> viewModel.executeUseCaseWithException({
                viewModel.updateToAlternativeState(EmaExtraData(HomeViewModel.DIALOG_LOADING))
                val documentsModel = viewModel.getDocumentsUseCase.execute(
                    GetDocumentsUseCase.GetDocumentsInputModel(policeModel)
                )
                // Skipped when execute throws; the error lambda then navigates instead, so this
                // block restores the normal state only on success.
                viewModel.updateToNormalState()
                viewModel.navigateToSendDocumentation(
                    toUpload = documentsModel.toUpload,
                    signDocuments = documentsModel.signDocuments
                )
            }, { viewModel.navigateToErrorScreen() })
        }
    }
}
