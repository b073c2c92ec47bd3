/*
 * Back-click callback that forwards to the main toolbars view model held by its
 * ToolbarConfigAction.
 */
package com.galvadex.lineadirecta.ui.management.home

internal class ToolbarBackAction(
    private val action: ToolbarConfigAction,
) : () -> Unit {

    override fun invoke() {
        action.mainToolbarsVm.onActionBackClicked()
    }

}
