/*
 * Rebuilds the selected policy from a freshly loaded client by matching its reference, and pushes
 * it to the view model as the normal state.
 */
package com.galvadex.lineadirecta.ui.management.motor

import com.galvadex.lineadirecta.domain.model.ClientModel

class ManagementMotorPoliceMatcher(
    private val handler: ManagementMotorResultHandler,
    private val client: ClientModel
) : (ManagementMotorState) -> Unit {
    override fun invoke(state: ManagementMotorState) {
        // Reselect the policy whose reference matches the current one
        handler.viewModel.updateToNormalState(
            ManagementMotorVehicleUpdater(
                client.polices.find { pol ->
                    pol.ref == state.policeModel?.ref
                }
            )
        )
    }
}
