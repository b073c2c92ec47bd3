/*
 * Holds the price, policy, renewal response and personal data for the renewal advantage screen.
 * From the renewal response it derives which of two fuel-fidelity variants applies.
 */
package com.galvadex.lineadirecta.ui.renewal.cepsaAdvantage

import com.galvadex.lineadirecta.domain.model.MomentRenewal
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.ResponseClientDataMyPersonalDataModel
import com.galvadex.lineadirecta.domain.model.ResponseRenewalModel

import es.babel.easymvvm.core.state.EmaBaseState

data class CepsaAdvantageState(
    val price: Double? = 0.0,
    val police: PoliceModel? = null,
    val responseRenewalModel: ResponseRenewalModel? = null,
    val personalData: ResponseClientDataMyPersonalDataModel? = null
) : EmaBaseState {

    enum class CepsaTypes {
        FUEL_FIDELITY_RENEWED, FUEL_FIDELITY_PENDING
    }

    val cepsaAdvantageType: CepsaTypes
        get() {
            return with(responseRenewalModel) {
                // The result is RENEWED only at MOMENT_2 with indPrimerReciboPagado equal to "S".
                // A null response, any other moment or any other flag value gives PENDING.
                if (this?.currentMoment == MomentRenewal.MOMENT_2 &&
                    this.indPrimerReciboPagado == "S"
                )
                    CepsaTypes.FUEL_FIDELITY_RENEWED else CepsaTypes.FUEL_FIDELITY_PENDING
            }
        }

}
