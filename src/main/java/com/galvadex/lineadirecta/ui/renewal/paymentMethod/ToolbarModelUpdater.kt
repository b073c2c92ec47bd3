package com.galvadex.lineadirecta.ui.renewal.paymentMethod

import com.galvadex.lineadirecta.model.ToolbarModel
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel

internal class ToolbarModelUpdater(
    private val viewModel: RenewalPaymentMethodViewModel,
    private val mainToolbarsVm: MainToolbarsViewModel,
) : (ToolbarModel) -> ToolbarModel {
    /**
     * Only onBackClick is replaced; the other toolbar fields stay as they were.
     */
    override fun invoke(toolbarModel: ToolbarModel) =
        toolbarModel.copy(onBackClick = ToolbarBackClickAction(viewModel, mainToolbarsVm))
}
