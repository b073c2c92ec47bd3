/*
 * Copies the motor management state with its change type set to PLATE and keeps every other field.
 */
package com.galvadex.lineadirecta.ui.management.motor

internal object ManagementMotorPlateTypeModification : (ManagementMotorState) -> ManagementMotorState {
    override fun invoke(state: ManagementMotorState): ManagementMotorState =
        state.copy(
            typeChange = ManagementMotorStateType.PLATE
        )
}
