/*
 * Copies a ToolbarModel: back clicks go to the toolbar view model, checkTitle builds the title
 * from the possibly null receipt list, and the exit button is blank and inert.
 */
package com.galvadex.lineadirecta.ui.receiptrefund.receipts

import com.galvadex.lineadirecta.model.ToolbarModel
import com.galvadex.lineadirecta.state.ReceiptsRefundState

class ReceiptsToolbarMapper(
    private val viewModel: ReceiptsViewModel,
    private val state: ReceiptsRefundState
) : (ToolbarModel) -> ToolbarModel {
    override fun invoke(it: ToolbarModel) = it.copy(
        onBackClick = { viewModel.mainToolbarsVm.onActionBackClicked() },
        title = viewModel.checkTitle(state.receiptsRefundList?.receiptList),
        exitButton = ToolbarModel.ExitButton("", {}),

    )

}
