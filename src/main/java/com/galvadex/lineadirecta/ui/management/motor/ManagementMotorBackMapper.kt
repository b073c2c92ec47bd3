/*
 * Maps any incoming back model to a fresh one whose action forwards the press to the main toolbars
 * view model.
 */
package com.galvadex.lineadirecta.ui.management.motor

import com.galvadex.lineadirecta.model.BackModel
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel

class ManagementMotorBackMapper(
    private val mainToolbarsVm: MainToolbarsViewModel
) : (BackModel) -> BackModel {
    override fun invoke(it: BackModel) = BackModel {
        mainToolbarsVm.onActionBackClicked()
    }
}
