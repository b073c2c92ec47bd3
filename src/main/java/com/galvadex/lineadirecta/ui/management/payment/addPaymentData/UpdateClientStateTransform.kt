/*
 * Puts the given client into the edit state and refreshes the matching policy from that client,
 * choosing vehicle or home by isMotor.
 */
package com.galvadex.lineadirecta.ui.management.payment.addPaymentData

import com.galvadex.lineadirecta.domain.model.ClientModel
import com.galvadex.lineadirecta.domain.model.PoliceHomeModel
import com.galvadex.lineadirecta.domain.model.PoliceVehicleModel

class UpdateClientStateTransform(private val client: ClientModel) :
    (EditPaymentDataState) -> EditPaymentDataState {
    override fun invoke(state: EditPaymentDataState): EditPaymentDataState {
        // The vehicle ref takes priority over the home ref. If neither is set, an empty ref is
        // looked up.
        val policeRef = state.policeVehicleModel?.ref ?: state.policeHomeModel?.ref ?: ""
        val policeModel = client.getLastPolice(policeRef)
        // The safe casts keep the old policy when the lookup returns null or the other policy
        // type, for example a home model while isMotor is true.
        return if (state.isMotor) {
            state.copy(
                policeVehicleModel = policeModel as? PoliceVehicleModel ?: state.policeVehicleModel,
                clientModel = client
            )
        } else {
            state.copy(
                policeHomeModel = policeModel as? PoliceHomeModel ?: state.policeHomeModel,
                clientModel = client
            )
        }
    }
}
