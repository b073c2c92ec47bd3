/*
 * Loads the payment card list for the state's policy, then opens payment for the chosen receipt.
 * The request uses the policy's ref and its two sequence numbers. The response is stored as
 * cardDetail before navigating, and a failure puts the view model into its error state.
 */
package com.galvadex.lineadirecta.ui.receiptrefund.receipts

import com.galvadex.lineadirecta.domain.model.RequestGetCardListModel
import com.galvadex.lineadirecta.domain.model.ResponseListReceiptsModel
import com.galvadex.lineadirecta.state.ReceiptsRefundState

import kotlinx.coroutines.Job

class CardDetailSelectFunction(private val viewModel: ReceiptsViewModel,
                               private val  cardSelected: ResponseListReceiptsModel
): (ReceiptsRefundState) -> Job? {
    override fun invoke(it: ReceiptsRefundState):  Job? {
        // With no policy nothing is started, and null is returned instead of a Job.
        return it.police?.let {
            viewModel.executeUseCaseWithException(
                {
                    val request = RequestGetCardListModel(it.ref, it.numsecRenov, it.numSecVar)
                    val response = viewModel.getPaymentCardListUseCase.execute(request)
                    viewModel.updateToNormalState { state ->
                        state.copy(
                            cardDetail = response
                        )
                    }
                    viewModel.goToPayment(cardSelected)
                }, {
                    viewModel.updateToErrorState(it)
                }
            )
        }
    }
}
