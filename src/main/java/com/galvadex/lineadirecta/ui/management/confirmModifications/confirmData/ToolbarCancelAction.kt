/*
 * Toolbar cancel handler that only forwards to the view model's cancelButtonPressed.
 */
package com.galvadex.lineadirecta.ui.management.confirmModifications.confirmData

internal class ToolbarCancelAction(
    private val viewModel: ConfirmChangesRequestViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.cancelButtonPressed()
    }
}
