/*
 * Customises a copy of the toolbar: back clicks go to a handler built with this mapper, the title
 * comes from the view model's resource manager, and the exit button is replaced; all other fields
 * are kept.
 */
package com.galvadex.lineadirecta.ui.management.motor

import com.galvadex.lineadirecta.model.ToolbarModel
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel

class ManagementMotorToolbarMapper(
    val model: ManagementMotorViewModel,
    val mainToolbarsVm: MainToolbarsViewModel
) : (ToolbarModel) -> ToolbarModel {
    override fun invoke(it: ToolbarModel) = it.copy(
        onBackClick = ManagementMotorViewModelOnConfigureToolbarsBack(
            this
        ),
        title = model.resourceManager.getMyPoliceTitle(),
        exitButton = ToolbarModel.ExitButton(
            "",
            ManagementMotorViewModelOnConfigureToolbarsNoop
        )
    )
}
