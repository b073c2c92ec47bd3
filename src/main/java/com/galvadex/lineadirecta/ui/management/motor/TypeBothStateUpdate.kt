/*
 * A stateless reducer that returns a copy of the state with typeChange set to BOTH, leaving the
 * other fields unchanged.
 */
package com.galvadex.lineadirecta.ui.management.motor

internal object TypeBothStateUpdate : (ManagementMotorState) -> ManagementMotorState {

    override fun invoke(state: ManagementMotorState): ManagementMotorState {
        return state.copy(typeChange = ManagementMotorStateType.BOTH)
    }

}
