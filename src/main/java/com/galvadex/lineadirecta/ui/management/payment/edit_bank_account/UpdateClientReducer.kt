/*
 * Folds a refreshed client into the edit-bank-account state as a reducer function. It looks up a
 * policy through the client using the current policy reference, then stores it in the slot that
 * matches the motor or home flag.
 */
package com.galvadex.lineadirecta.ui.management.payment.edit_bank_account

import com.galvadex.lineadirecta.domain.model.ClientModel
import com.galvadex.lineadirecta.domain.model.PoliceHomeModel
import com.galvadex.lineadirecta.domain.model.PoliceVehicleModel

class UpdateClientReducer(private val client: ClientModel) : (EditBankAccountDataState) -> EditBankAccountDataState {
    override fun invoke(state: EditBankAccountDataState): EditBankAccountDataState {
        // The vehicle reference takes priority over the home reference when both are set.
        val policeRef = state.policeVehicleModel?.ref ?: state.policeHomeModel?.ref ?: ""
        val policeReference = client.getLastPolice(policeRef)
        // If the looked-up policy is null or of the other kind, the cast fails and the existing
        // policy in that slot is kept.
        return if (state.isMotor()) {
            state.copy(
                policeVehicleModel = policeReference as? PoliceVehicleModel ?: state.policeVehicleModel,
                clientModel = client
            )
        } else {
            state.copy(
                policeHomeModel = policeReference as? PoliceHomeModel ?: state.policeHomeModel,
                clientModel = client
            )
        }
    }
}
