/*
 * Replaces the state's management model with the given one, using a default ManagementMotorModel
 * when it is null, so the field never holds null.
 */
package com.galvadex.lineadirecta.ui.management.motor

import com.galvadex.lineadirecta.domain.model.ManagementMotorModel

class ManagementMotorStateUpdater(private val motorManagement: ManagementMotorModel?) :
    (ManagementMotorState) -> ManagementMotorState {
    override fun invoke(state: ManagementMotorState) = state.copy(managementMotorModel = motorManagement ?: ManagementMotorModel())
}
