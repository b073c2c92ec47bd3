/*
 * A reducer that carries the policy, both receipt lists, the card detail and the two fromReceipt
 * flags from a saved state into the current one.
 */
package com.galvadex.lineadirecta.ui.receiptrefund.receipts

import com.galvadex.lineadirecta.state.ReceiptsRefundState

class CopyStateDataFunction(private val  stateCopy: ReceiptsRefundState) : (ReceiptsRefundState) -> ReceiptsRefundState {
    override fun invoke(state: ReceiptsRefundState): ReceiptsRefundState {
        // Fields not named here, such as the banner url and type, keep the current state's values.
        return state.copy(
            police = stateCopy.police,
            receiptsRefundList = stateCopy.receiptsRefundList,
            responseListReceiptsModel  = stateCopy.responseListReceiptsModel,
            cardDetail  = stateCopy.cardDetail,
            fromReceipt  = stateCopy.fromReceipt,
            fromReceiptNavigated  = stateCopy.fromReceiptNavigated
        )
    }
}
