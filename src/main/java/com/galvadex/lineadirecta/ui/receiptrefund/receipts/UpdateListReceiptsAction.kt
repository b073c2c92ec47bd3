/*
 * Reloads the receipt list for the state's police and stores it in the normal state. A loading
 * dialog is signalled first, the list use case fetches the receipts, and any failure goes to the
 * error state.
 */
package com.galvadex.lineadirecta.ui.receiptrefund.receipts

import com.galvadex.lineadirecta.domain.model.RequestGetReceiptListModel
import com.galvadex.lineadirecta.domain.model.ResponseListReceiptsRefundModel
import com.galvadex.lineadirecta.state.ReceiptsRefundState
import com.galvadex.lineadirecta.ui.receiptrefund.ReceiptsRefundViewModel
import es.babel.easymvvm.core.state.EmaExtraData
import kotlinx.coroutines.Job

class UpdateListReceiptsAction(
    private val viewModel: ReceiptsViewModel
) : (ReceiptsRefundState) -> Job {
    override fun invoke(state: ReceiptsRefundState) = viewModel.executeUseCaseWithException({
        // The loading dialog is signalled before the fetch, so it shows while the request runs.
        viewModel.updateToAlternativeState(EmaExtraData(ReceiptsRefundViewModel.SHOW_DIALOG_LOADING))
        // Stays uninitialized when the state has no police
        lateinit var listReceipts : ResponseListReceiptsRefundModel
        state.police?.let {
            listReceipts = viewModel.getListReceiptsUseCase.execute(
                RequestGetReceiptListModel(
                    it.ref,
                    it.numsecRenov,
                    it.numSecVar,
                    "ES",
                    it.type
                )
            )
        }
        // Only receiptsRefundList changes, and copy keeps the rest of the current state.
        viewModel.updateToNormalState { currentState->currentState.copy(
            receiptsRefundList = listReceipts
        ) }
    }, {
        viewModel.updateToErrorState(it)
    })
}
