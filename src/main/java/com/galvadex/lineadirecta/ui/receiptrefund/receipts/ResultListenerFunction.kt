/*
 * Handles a result sent back to this screen. When the result's data carries a policy, the policy
 * and both receipt lists are copied into the current state. A result without a policy leaves the
 * state unchanged.
 */
package com.galvadex.lineadirecta.ui.receiptrefund.receipts

import com.galvadex.lineadirecta.state.ReceiptsRefundState

import es.babel.easymvvm.android.extra.EmaResultModel

class ResultListenerFunction(private val viewModel: ReceiptsViewModel): (EmaResultModel) -> Unit {
    override fun invoke(it: EmaResultModel) {
        (it.data as ReceiptsRefundState).let { data ->
            if (data.police != null) {
                viewModel.updateToNormalState { state ->
                    state.copy(
                        police = data.police,
                        receiptsRefundList = data.receiptsRefundList,
                        responseListReceiptsModel = data.responseListReceiptsModel
                    )
                }
                // A renewal opened anew after a payment holds no list: the list is read again.
                if (data.receiptsRefundList == null) viewModel.updateListReceipts()
            }
        }
    }
}
