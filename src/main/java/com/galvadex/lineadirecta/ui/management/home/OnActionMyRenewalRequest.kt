/*
 * Refreshes the client session and stores the client's latest policy in state, then either shows
 * rejected receipts or continues to renewal.
 */
package com.galvadex.lineadirecta.ui.management.home

import com.galvadex.lineadirecta.domain.model.PoliceHomeModel

import es.babel.easymvvm.core.state.EmaExtraData

import kotlinx.coroutines.CoroutineScope

internal class OnActionMyRenewalRequest(
    private val action: MyRenewalAction,
    private val state: ManagementHomeState
) {
    suspend fun CoroutineScope.invoke() {
        val viewModel = action.viewModel
        viewModel.updateToAlternativeState(EmaExtraData(ManagementHomeViewModel.SHOW_DIALOG_LOADING))
        val user = viewModel.getClientAndUpdateSessionUseCase.execute(Unit)
        val lastPolice = user.getLastPolice(state.policeModel?.ref ?: "")
        // If the lookup does not yield a PoliceHomeModel, the policy already in state is kept.
        val newPolice = lastPolice as? PoliceHomeModel ?: state.policeModel
        viewModel.updateDataState(
            OnActionMyRenewalUpdate(newPolice)
        )
        val hasReject = viewModel.checkRejectedReceipts(user)
        viewModel.updateToAlternativeState(EmaExtraData(ManagementHomeViewModel.HIDE_DIALOG_LOADING))
        if (hasReject) {
            viewModel.showRejectedReceipts()
        } else {
            // A copy holding newPolice is passed because the state captured at construction still
            // has the old policy.
            viewModel.goToRenewal(state.copy(policeModel = newPolice))
        }
    }
}
