/*
 * Rewrites a toolbar model so that back clicks go to the toolbars view model and the toolbar is
 * hidden, with its other fields kept.
 */
package com.galvadex.lineadirecta.ui.settings

import com.galvadex.lineadirecta.model.ToolbarModel
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel

private class ConfigureToolbarsToolbar(private val toolbarsViewModel: MainToolbarsViewModel) : (ToolbarModel) -> ToolbarModel {
    override fun invoke(it: ToolbarModel): ToolbarModel = it.copy(
        onBackClick = { toolbarsViewModel.onActionBackClicked() },
        visible = false
    )
}
