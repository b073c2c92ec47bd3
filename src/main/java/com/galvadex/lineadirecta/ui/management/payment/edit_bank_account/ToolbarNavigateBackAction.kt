/*
 * Callback that forwards this toolbar's back press to the view model's navigateBackAction.
 */
package com.galvadex.lineadirecta.ui.management.payment.edit_bank_account

internal class ToolbarNavigateBackAction(
    private val viewModel: EditBankAccountViewModel,
) : Function0<Unit> {
    override fun invoke() {
        viewModel.navigateBackAction()
    }
}
