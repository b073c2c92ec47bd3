/*
 * Rewrites a back model so its implementation calls the toolbars view model's back-click handler,
 * keeping the model's other fields.
 */
package com.galvadex.lineadirecta.ui.settings

import com.galvadex.lineadirecta.model.BackModel
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel

private class ConfigureToolbarsBack(private val toolbarsViewModel: MainToolbarsViewModel) : (BackModel) -> BackModel {
    override fun invoke(it: BackModel): BackModel = it.copy(implementation = { toolbarsViewModel.onActionBackClicked() })
}
