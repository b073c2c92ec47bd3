/*
 * Toolbar back callback that forwards the click to the view model's onBackClicked together with
 * the toolbars view model.
 */
package com.galvadex.lineadirecta.ui.renewal.paymentMethod

import com.galvadex.lineadirecta.ui.MainToolbarsViewModel

internal class ToolbarBackClickAction(
    private val viewModel: RenewalPaymentMethodViewModel,
    private val mainToolbarsVm: MainToolbarsViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.onBackClicked(mainToolbarsVm)
    }
}
