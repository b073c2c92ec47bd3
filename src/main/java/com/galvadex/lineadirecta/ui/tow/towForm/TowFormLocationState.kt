/*
 * Holds the location step of the tow request form and builds a one-line address string and a
 * validity check from it.
 */
package com.galvadex.lineadirecta.ui.tow.towForm

import com.galvadex.lineadirecta.domain.map.MapLocation
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.ui.tow.login.TowLoginState

import es.babel.easymvvm.core.state.EmaBaseState

private const val SEPARATOR_ADDRESS = ", "

data class TowFormLocationState(
    val flowType: FlowType = FlowType.ORDER_NOW,
    val date: String = "",
    val time: String = "",
    val mapLocation: MapLocation? = null,
    val defaultMapNumber: String? = null,
    val userLocationNumber: String? = null,
    val userLocationNumberUnknown: Boolean = true,
    val userLocationDescription: String? = null,

    val isEdit: Boolean = false,
    val loginTowDataState: TowLoginState = TowLoginState(),
    val userPhone: String = "",
    val logged: Boolean = true,
    val polRef: String = "",
    val policeType: PoliceModel.Type = PoliceModel.Type.CAR,
    val requestState: TowFormRequestState? = null,

    ) : EmaBaseState {
    /**
     * Empty when mapLocation is null; for example, address "Main St", number "5", cp "28001",
     * locality "Madrid" and adminArea "Madrid" give "Main St, 5 28001 Madrid".
     */
    val fullAddress
        get() = buildString {
            mapLocation?.let {
                append(mapLocation.address ?: "")
                // A blank number takes a single space instead of the separator, so the number and
                // its trailing space leave a run of spaces before cp.
                if (mapLocation.fullAddress.number.isNotBlank()) append(SEPARATOR_ADDRESS) else append(" ")
                append(mapLocation.fullAddress.number)
                append(" ")
                append(mapLocation.fullAddress.cp)
                append(" ")
                // Locality is skipped when it equals adminArea, so the same name is not written
                // twice.
                if (mapLocation.fullAddress.locality != mapLocation.fullAddress.adminArea) {
                    append(mapLocation.fullAddress.locality)
                    append(SEPARATOR_ADDRESS)
                }
                append(mapLocation.fullAddress.adminArea)
            }

        }

    /**
     * Needs a location, plus either a non-empty number or userLocationNumberUnknown set to false.
     */
    fun isValidState() = mapLocation != null && (!userLocationNumber.isNullOrEmpty() || !userLocationNumberUnknown)
}
