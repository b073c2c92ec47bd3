/*
 * Rewrites a toolbar model so that back clicks call the view model's navigateBackUpdatingClient
 * with the toolbar view model. It also swaps in an exit button with an empty label and an empty
 * click handler.
 */
package com.galvadex.lineadirecta.ui.documentation.attach

import com.galvadex.lineadirecta.model.ToolbarModel
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel

internal class ConfigureExitAction(private val viewModel: IncludeDocumentationToSendViewModel,
                                   private val mainToolbarsVm: MainToolbarsViewModel): (ToolbarModel) -> ToolbarModel {
    override fun invoke(toolbarModel: ToolbarModel): ToolbarModel {
        return toolbarModel.copy(
            onBackClick =  {
                viewModel.navigateBackUpdatingClient(mainToolbarsVm)
            },
            exitButton = ToolbarModel.ExitButton(
                "",
                onClick = {}
            )
        )
    }
}
