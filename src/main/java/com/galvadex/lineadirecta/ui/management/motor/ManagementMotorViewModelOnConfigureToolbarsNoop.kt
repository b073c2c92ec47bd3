/*
 * Toolbar action that does nothing when invoked and returns Unit.
 */
package com.galvadex.lineadirecta.ui.management.motor

/** No-op action for onConfigureToolbars. */
internal object ManagementMotorViewModelOnConfigureToolbarsNoop : Function0<Unit> {
    override operator fun invoke() = Unit
}
