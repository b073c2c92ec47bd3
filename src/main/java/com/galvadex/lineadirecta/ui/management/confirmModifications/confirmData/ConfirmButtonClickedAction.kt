/*
 * Handles the confirm button on the change-request screen. Inside a session-aware use-case call,
 * it shows a loading dialog and confirms the supplement through one of three use cases, chosen by
 * policy type and by whether the flow came from editing. It then fetches the client force-update
 * value, records it as a result, returns to the normal state and shows the success dialog. Any
 * exception instead shows an error dialog chosen by policy type.
 */
package com.galvadex.lineadirecta.ui.management.confirmModifications.confirmData

import com.galvadex.lineadirecta.domain.model.PoliceModel

import es.babel.easymvvm.core.state.EmaExtraData

internal class ConfirmButtonClickedAction(
    private val viewModel: ConfirmChangesRequestViewModel,
) : (ConfirmChangesRequestState) -> Unit {
    override fun invoke(state: ConfirmChangesRequestState) {
        viewModel.executeSessionUseCaseWithException(
            block = {
                viewModel.updateToAlternativeState(EmaExtraData(ConfirmChangesRequestViewModel.DIALOG_LOADING))
                when {
                    // Non-home policies: the edit flow calls the generic use case with true, and
                    // every other case calls the motor use case.
                    state.typePolice != PoliceModel.Type.HOME -> {
                        if (state.comeFromEditPolice) {
                            viewModel.confirmSuplementGenericUseCase.execute(true)
                        } else {
                            viewModel.confirmSuplementMotorUseCase.execute(Unit)
                        }
                    }

                    // Only home policies reach this branch, so the edit flow calls the generic use
                    // case with false, and the rest call the home use case.
                    state.comeFromEditPolice -> viewModel.confirmSuplementGenericUseCase.execute(false)
                    else -> viewModel.confirmSuplementHomeUseCase.execute(Unit)
                }
                val forceClient = viewModel.getClientForceUpdateUseCase.execute(Unit)
                // The result code tells whether the change came from editing the policy
                viewModel.addResult(
                    forceClient,
                    when (state.comeFromEditPolice) {
                        // For example, a motor policy opened from edit records 12, and a home
                        // policy confirmed outside edit records 11.
                        true -> 12
                        false -> 11
                    },
                )
                viewModel.updateToNormalState()
                viewModel.updateToAlternativeState(EmaExtraData(ConfirmChangesRequestViewModel.DIALOG_CHANGED_SUCCESSFULLY))
            },
            exceptionBlock = { _ ->
                viewModel.updateToAlternativeState(
                    EmaExtraData(if (state.typePolice == PoliceModel.Type.HOME) ConfirmChangesRequestViewModel.DIALOG_ERROR_HOME else ConfirmChangesRequestViewModel.DIALOG_ERROR_MOTOR),
                )
            },
        )
    }
}
