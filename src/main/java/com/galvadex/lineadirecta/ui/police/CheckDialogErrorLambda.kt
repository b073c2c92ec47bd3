/*
 * Builds the error shown for a policy detail dialog and sets the view model's error state to it.
 * The call-center text for the policy's company becomes the exception's description. The exception
 * type depends on the assistance response code held in the form data.
 */
package com.galvadex.lineadirecta.ui.police

import com.galvadex.lineadirecta.domain.exception.PoliceNotAssistanceContratedException
import com.galvadex.lineadirecta.domain.exception.PoliceNotValidException
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.ResponsePoliceAssistanceDataModel
import com.galvadex.lineadirecta.state.PoliceDetailState

internal suspend fun checkDialogErrorLambda(police: PoliceModel, viewModel: PoliceDetailViewModel, state: PoliceDetailState) {
    val error = viewModel.getCallCenterUseCase.execute(police.company).let {
        when (state.formData.policeAssistanceDataModel.codResponse) {

            // Only NOT_CONTRACTED gives this exception; every other code falls through to
            // PoliceNotValidException.
            ResponsePoliceAssistanceDataModel.AssistanceCode.NOT_CONTRACTED -> PoliceNotAssistanceContratedException(description = it)
            else -> PoliceNotValidException(description = it)
        }
    }
    viewModel.updateToErrorState(error)
}
