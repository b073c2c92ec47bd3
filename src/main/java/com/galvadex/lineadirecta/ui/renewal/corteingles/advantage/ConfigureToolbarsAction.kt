/*
 * Wraps a BackModel so that its back implementation calls the main toolbars view model, while copy
 * keeps every other field of the model.
 */
package com.galvadex.lineadirecta.ui.renewal.corteingles.advantage

import com.galvadex.lineadirecta.model.BackModel
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel

internal class ConfigureToolbarsAction(
    private val mainToolbarsVm: MainToolbarsViewModel
) : (BackModel) -> BackModel {

    override fun invoke(it: BackModel) = it.copy(
        implementation = {
            mainToolbarsVm.onActionBackClicked()
        }
    )

}
