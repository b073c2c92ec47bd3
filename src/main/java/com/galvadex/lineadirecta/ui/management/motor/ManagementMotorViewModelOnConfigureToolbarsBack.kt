/*
 * Toolbar back action that forwards the click to the main toolbar view model held by the mapper.
 */
package com.galvadex.lineadirecta.ui.management.motor

/** onConfigureToolbars.back */
internal class ManagementMotorViewModelOnConfigureToolbarsBack(
    private val parent: ManagementMotorToolbarMapper,
) : Function0<Unit> {
    override operator fun invoke() {
        parent.mainToolbarsVm.onActionBackClicked()
    }
}
