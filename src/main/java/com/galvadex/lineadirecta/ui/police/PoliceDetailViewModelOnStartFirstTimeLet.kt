/*
 * Runs the first-start check for one policy: it shows the loading dialog, works out the NGP flag,
 * then puts the view model back in its normal state with that flag applied. The policy is fixed in
 * the constructor, so the check uses that policy even if the state changes later.
 */
package com.galvadex.lineadirecta.ui.police

import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.RequestManagementHomeModel

import es.babel.easymvvm.core.state.EmaExtraData

internal class PoliceDetailViewModelOnStartFirstTimeLet(
    private val police: PoliceModel,
    private val viewModel: PoliceDetailViewModel
) {
    suspend fun run() {
        // The dialog is shown before the suspending use case call, so it is already up while the
        // call waits.
        viewModel.updateToAlternativeState(EmaExtraData(PoliceDetailViewModel.DIALOG_LOADING))

        // Only home policies are checked; every other policy type counts as NGP
        val isNGP = if (police.type == PoliceModel.Type.HOME) {
            // Builds the request from the policy's date, numsecRenov, numSecVar and ref, and keeps
            // only the isNGP flag of the result.
            viewModel.getInsuranceManagementHomeUseCase.execute(
                RequestManagementHomeModel(
                    police.date,
                    police.numsecRenov,
                    police.numSecVar,
                    police.ref
                )
            ).isNGP
        } else {
            true
        }

        viewModel.updateToNormalState(
            FirstTimeNgpStateUpdate(isNGP)
        )
    }
}
