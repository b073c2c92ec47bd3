/*
 * Replaces any back toolbar model with a new one whose action forwards the press to the shared
 * toolbars view model.
 */
package com.galvadex.lineadirecta.ui.management.home

import com.galvadex.lineadirecta.model.BackModel
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel

internal class ManagementHomeConfigureToolbarsBack(
    private val mainToolbarsVm: MainToolbarsViewModel
) : (BackModel) -> BackModel {
    override fun invoke(toolbar: BackModel) = BackModel(implementation = {
        mainToolbarsVm.onActionBackClicked()
    })
}
