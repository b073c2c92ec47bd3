/*
 * Sets the state's selected vehicle policy to the given one, which must be a PoliceVehicleModel or
 * null, or else the cast throws.
 */
package com.galvadex.lineadirecta.ui.management.motor

import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.PoliceVehicleModel

class ManagementMotorVehicleUpdater(private val policeFind: PoliceModel?) :
    (ManagementMotorState) -> ManagementMotorState {
    override fun invoke(state: ManagementMotorState) = state.copy(
        policeModel = policeFind as PoliceVehicleModel?
    )
}
