/*
 * Adapts a ToolbarModel for the management home screen. Back clicks go through ToolbarBackAction,
 * the title comes from the resource manager, and the exit button has empty text and a no-op
 * handler.
 */
package com.galvadex.lineadirecta.ui.management.home

import com.galvadex.lineadirecta.model.ToolbarModel
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel

internal class ToolbarConfigAction(
    private val viewModel: ManagementHomeViewModel,
    val mainToolbarsVm: MainToolbarsViewModel,
) : (ToolbarModel) -> ToolbarModel {

    override fun invoke(toolbar: ToolbarModel) = toolbar.copy(
        onBackClick = ToolbarBackAction(this),
        title = viewModel.resourceManager.getMyPoliceTitle(),
        exitButton = ToolbarModel.ExitButton("", ToolbarNoopAction)
    )

}
