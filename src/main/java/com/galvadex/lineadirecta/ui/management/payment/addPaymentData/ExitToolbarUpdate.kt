package com.galvadex.lineadirecta.ui.management.payment.addPaymentData

import com.galvadex.lineadirecta.model.ToolbarModel
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel

/**
 *  Method called to configure the toolbar with back action, header title and exit button
 *
 *  @param viewModel passed viewmodel reference
 *  @param mainToolbarsVm passed mainToolbarsVm reference
 */
private class ExitToolbarUpdate(private val viewModel: AddBankAccountViewModel, private val mainToolbarsVm: MainToolbarsViewModel) : (ToolbarModel) -> ToolbarModel{
    /**
     * onBackClick is the back action. The exit button's click does nothing, and
     * the header title is recomputed on every call.
     */
    override fun invoke(it: ToolbarModel) =
        it.copy(
            onBackClick = { mainToolbarsVm.onActionBackClicked() },
            title = viewModel.setupHeaderTitle(),
            exitButton = ToolbarModel.ExitButton(
                onClick = {},
                textSize = 12f)
        )
}
