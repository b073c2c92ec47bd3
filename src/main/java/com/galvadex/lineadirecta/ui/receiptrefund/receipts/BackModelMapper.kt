/*
 * Rewrites a BackModel through copy so its implementation forwards back presses to the toolbar
 * view model, with other fields unchanged.
 */
package com.galvadex.lineadirecta.ui.receiptrefund.receipts

import com.galvadex.lineadirecta.model.BackModel
import com.galvadex.lineadirecta.state.ReceiptsRefundState

class BackModelMapper(
    private val viewModel: ReceiptsViewModel,
    private val state: ReceiptsRefundState

) : (BackModel) -> BackModel {
    override fun invoke(it: BackModel) = it.copy(
        implementation = {
            viewModel.mainToolbarsVm.onActionBackClicked()
        }
    )
}
