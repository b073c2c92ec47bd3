/*
 * Pushes receipts state onto the shared main toolbars view model: a toolbar mapper built from that
 * state, tab bar deselection via TabbarCopy, then a back-handling mapper, and returns that same
 * view model instance.
 */
package com.galvadex.lineadirecta.ui.receiptrefund.receipts

import com.galvadex.lineadirecta.state.ReceiptsRefundState
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel

internal class UpdateToolbars(
    private val receiptsViewModel: ReceiptsViewModel
) : Function1<ReceiptsRefundState, MainToolbarsViewModel> {
    override fun invoke(state: ReceiptsRefundState): MainToolbarsViewModel =
        receiptsViewModel.mainToolbarsVm.also {
            it.onActionUpdateToolbar(
                update = ReceiptsToolbarMapper(receiptsViewModel, state)
            )
            it.onActionUpdateTabbar(TabbarCopy)
            it.onActionHandleBack(
                BackModelMapper(receiptsViewModel, state)
            )
        }
}
