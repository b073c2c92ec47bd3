/*
 * Opens the receipts flow from the home screen. It shows a loading dialog and fetches the receipt
 * list for the state's policy. It wraps the list and policy in a ReceiptsRefundState, hides the
 * dialog and navigates to one of two receipt screens.
 */
package com.galvadex.lineadirecta.ui.management.home

import com.galvadex.lineadirecta.domain.model.RequestGetReceiptListModel
import com.galvadex.lineadirecta.navigation.ManagementNavigator
import com.galvadex.lineadirecta.state.ReceiptsRefundState

import es.babel.easymvvm.core.state.EmaExtraData

import kotlinx.coroutines.CoroutineScope

internal class ReceiptsRequest(
    private val action: ReceiptsAction,
    private val state: ManagementHomeState,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        action.viewModel.updateToAlternativeState(EmaExtraData(ManagementHomeViewModel.SHOW_DIALOG_LOADING))

        // If the state has no policy, the use case is skipped and receipts stays null.
        val receipts = state.policeModel?.let {
            action.viewModel.getListReceiptsUseCase.execute(
                RequestGetReceiptListModel(
                    it.ref,
                    it.numsecRenov,
                    it.numSecVar,
                    "ES",
                    it.type
                )
            )
        }

        val refundState = ReceiptsRefundState(police = state.policeModel, receiptsRefundList = receipts)

        // The loading dialog is hidden explicitly before the state returns to normal and
        // navigation starts.
        action.viewModel.updateToAlternativeState(EmaExtraData(ManagementHomeViewModel.HIDE_DIALOG_LOADING))
        action.viewModel.updateToNormalState()
        // A null result or an empty refund list goes to OnlyReceiptsFromHome. Any non-empty refund
        // list goes to ReceiptsFromHome.
        action.viewModel.navigate(
            if (receipts?.refundList.isNullOrEmpty()) ManagementNavigator.Navigation.OnlyReceiptsFromHome(refundState)
            else ManagementNavigator.Navigation.ReceiptsFromHome(refundState)
        )
    }

}
