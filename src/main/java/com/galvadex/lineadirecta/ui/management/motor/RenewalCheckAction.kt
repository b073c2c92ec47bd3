/*
 * Refreshes the client data, then either shows the rejected receipts or continues to renewal. It
 * shows the loading dialog, reloads the client and session, and keeps the latest policy for the
 * current reference. It then checks the receipts and hides the dialog before choosing a branch.
 * Because it is suspend, it must run inside a coroutine.
 */
package com.galvadex.lineadirecta.ui.management.motor

import com.galvadex.lineadirecta.domain.model.PoliceVehicleModel

import es.babel.easymvvm.core.state.EmaExtraData

internal class RenewalCheckAction(
    private val viewModel: ManagementMotorViewModel,
    private val state: ManagementMotorState
) {

    suspend operator fun invoke() {
        viewModel.updateToAlternativeState(EmaExtraData(ManagementMotorViewModel.SHOW_DIALOG_LOADING))
        val data = viewModel.getClientAndUpdateSessionUseCase.execute(Unit)
        // Falls back to the current policy when no matching vehicle policy is returned.
        val police = (data.getLastPolice(state.policeModel?.ref ?: "") as? PoliceVehicleModel) ?: state.policeModel
        viewModel.updateDataState { copy(policeModel = police) }
        val hasOpenReceipts = viewModel.checkRejectedReceipts(data)
        viewModel.updateToAlternativeState(EmaExtraData(ManagementMotorViewModel.HIDE_DIALOG_LOADING))
        if (hasOpenReceipts) {
            viewModel.showRejectedReceipts()
            return
        }
        // Renewal uses a copy that holds the refreshed policy, because the stored state was
        // captured before updateDataState ran.
        with(viewModel) { state.copy(policeModel = police).goToRenewal() }
    }

}
