/*
 * Callable back action that hands the click to the view model's onBackClicked, passing the
 * toolbars view model.
 */
package com.galvadex.lineadirecta.ui.renewal.paymentMethod

import com.galvadex.lineadirecta.ui.MainToolbarsViewModel

internal class BackClickAction(
    private val viewModel: RenewalPaymentMethodViewModel,
    private val mainToolbarsVm: MainToolbarsViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.onBackClicked(mainToolbarsVm)
    }
}
