/*
 * Loads the receipt list for the current policy and navigates to the receipts screen, showing a
 * loading dialog while the call runs.
 */
package com.galvadex.lineadirecta.ui.management.home

import com.galvadex.lineadirecta.domain.model.RequestGetReceiptListModel
import com.galvadex.lineadirecta.navigation.ManagementNavigator
import com.galvadex.lineadirecta.state.ReceiptsRefundState

import es.babel.easymvvm.core.state.EmaExtraData

import kotlinx.coroutines.CoroutineScope

internal class GoToReceiptsRequest(
    private val action: GoToReceiptsAction,
    private val state: ManagementHomeState
) {
    suspend fun CoroutineScope.invoke() {
        val viewModel = action.viewModel
        viewModel.updateToAlternativeState(EmaExtraData(ManagementHomeViewModel.SHOW_DIALOG_LOADING))
        // A request and navigation happen only when the policy model is non-null; otherwise the
        // method returns right after showing the loading dialog.
        state.policeModel?.let { policeHomeModel ->

            val requestGetReceiptListModel = RequestGetReceiptListModel(
                policeHomeModel.ref,
                policeHomeModel.numsecRenov,
                policeHomeModel.numSecVar,
                "ES",
                policeHomeModel.type
            )

            // This call suspends, and if it throws, the state updates and navigation below do not
            // run.
            val receipts = viewModel.getListReceiptsUseCase.execute(
                requestGetReceiptListModel
            )

            val data = ReceiptsRefundState(state.policeModel, receipts)
            // The view model returns to the normal state and the dialog is hidden before
            // navigating, so the loading state is cleared first.
            viewModel.updateToNormalState()
            viewModel.updateToAlternativeState(
                EmaExtraData(ManagementHomeViewModel.HIDE_DIALOG_LOADING)
            )
            viewModel.navigate(ManagementNavigator.Navigation.GoToReceipts(data))
        }
    }
}
