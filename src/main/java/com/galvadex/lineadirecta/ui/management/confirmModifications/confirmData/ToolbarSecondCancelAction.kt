/*
 * A second toolbar cancel handler that, like the first, only calls cancelButtonPressed.
 */
package com.galvadex.lineadirecta.ui.management.confirmModifications.confirmData

internal class ToolbarSecondCancelAction(
    private val viewModel: ConfirmChangesRequestViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.cancelButtonPressed()
    }
}
