package com.galvadex.lineadirecta.ui.receiptrefund.webView

import com.galvadex.lineadirecta.model.ToolbarModel

/**
 * Configures the toolbar update. Sets the toolbar title from the view model and makes the start
 * and exit buttons navigate back.
 */
internal class ConfigureToolbarsLambda(val ctx: ConfigureToolbarsStateLambda) :
    (ToolbarModel) -> ToolbarModel {
    /**
     * The start icon and the exit button share the back handler, so both act as back. The title is
     * read when this runs.
     */
    override fun invoke(toolbar: ToolbarModel): ToolbarModel =
        toolbar.copy(
            onBackClick = ctx.mainToolbarsVm::onActionBackClicked,
            title = ctx.viewModel.getHeaderTitle(),
            visible = true,
            exitButton = ToolbarModel.ExitButton(
                onClick = ctx.mainToolbarsVm::onActionBackClicked
            )
        )
}
