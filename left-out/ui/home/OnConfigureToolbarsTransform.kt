/*
 * Maps a ToolbarModel to the configure-toolbars layout. It hides the tab bar and back button,
 * shows the collapse chevron, and installs an exit action that holds a reference back to this
 * transform.
 */
package com.galvadex.lineadirecta.ui.home

import com.galvadex.lineadirecta.model.ToolbarModel
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel

internal class OnConfigureToolbarsTransform(
    val homeViewModel: HomeViewModel,
    private val mainToolbarsVm: MainToolbarsViewModel,
) : (ToolbarModel) -> ToolbarModel {

    override fun invoke(it: ToolbarModel): ToolbarModel {
        // The button's own onClick does nothing, so exiting goes through exitAction, which reaches
        // homeViewModel via this transform.
        val exitButton = ToolbarModel.ExitButton(
            onClick = {},
            showBackground = false,
        )
        return it.copy(
            showTabbar = false,
            showBackButton = false,
            showCollapseChevron = true,
            exitAction = OnConfigureToolbarsExitAction(this),
            showExitButton = exitButton
        )
    }
}
