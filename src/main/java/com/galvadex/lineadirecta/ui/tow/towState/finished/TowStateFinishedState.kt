/*
 * Immutable screen state for a finished tow, from which the fragment reads every visibility rule
 * and shown value. Each rule is derived from the tow, its driver data, the policy type, the
 * subproblem and the address, so none can drift out of sync.
 */
package com.galvadex.lineadirecta.ui.tow.towState.finished

import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.ResponseTowStateAddressModel
import com.galvadex.lineadirecta.domain.model.TowRoutingModel

import es.babel.easymvvm.core.state.EmaBaseState

data class TowStateFinishedState(
    val driverData: TowRoutingModel.TowRoutingDriverModel? = null,
    val tow: TowRoutingModel? = null,
    val logged: Boolean = true,
    val encryptedStringToken: String = "",
    val polRef: String = "",
    val policeType: PoliceModel.Type = PoliceModel.Type.CAR,
    val subProblem: String = "",
    val address: ResponseTowStateAddressModel = ResponseTowStateAddressModel()
) : EmaBaseState {
    /**
     * Only a CAR policy in Madrid with a subproblem exactly equal to "BATERIA" (case-sensitive)
     * qualifies; "bateria" gives false.
     */
    fun shouldShowBatteryWarning() = policeType == PoliceModel.Type.CAR && isMadrid && subProblem == "BATERIA"
    /**
     * A case-insensitive substring match on province or location, so "Comunidad de MADRID" counts.
     */
    val isMadrid get() = address.province.contains("Madrid", ignoreCase = true) || address.location.contains("Madrid", ignoreCase = true)

    /**
     * A null name or plate counts as acceptable, so a null tow or null driver data still shows the
     * card; "Ana" with plate "  " hides it unless towProvider is non-blank.
     */
    fun isDriverDataCardVisible(): Boolean {
        val driverPlate = tow?.driverData?.towPlate
        val driverName = tow?.driverData?.name

        // A present but blank name or plate hides the card unless a provider is known
        return ((driverName?.isNotBlank() ?: true) && (driverPlate?.isNotBlank() ?: true)) ||
                !tow?.towProvider.isNullOrBlank()
    }

    /**
     * True only when both plate and name are non-blank; null tow or driver data gives false.
     */
    fun isDriverDataAvailable() = tow?.driverData?.let { driverData ->
        !driverData.towPlate.isNullOrBlank() && !driverData.name.isNullOrBlank()
    } ?: false

    fun isDriverPhoneButtonVisible() = tow?.driverData?.let{driver->
        !driver.towDriverPhone.isNullOrBlank()
    }?:false

    fun isCompanyPhoneButtonVisible() = tow?.let { tow ->
        !tow.phone.isNullOrBlank()
    } ?: false

}
