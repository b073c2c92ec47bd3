/*
 * A stateless reducer that returns a copy of the state with typeChange set to NONE, leaving the
 * other fields unchanged.
 */
package com.galvadex.lineadirecta.ui.management.motor

internal object TypeNoneStateUpdate : (ManagementMotorState) -> ManagementMotorState {

    override fun invoke(state: ManagementMotorState): ManagementMotorState {
        return state.copy(typeChange = ManagementMotorStateType.NONE)
    }

}
