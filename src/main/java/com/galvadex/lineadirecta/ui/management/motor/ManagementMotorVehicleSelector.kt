/*
 * Stateless selector that reads the chosen vehicle policy from the state, or null when none is
 * selected.
 */
package com.galvadex.lineadirecta.ui.management.motor

import com.galvadex.lineadirecta.domain.model.PoliceVehicleModel

object ManagementMotorVehicleSelector : (ManagementMotorState) -> PoliceVehicleModel? {
    override fun invoke(it: ManagementMotorState) = it.policeModel
}
