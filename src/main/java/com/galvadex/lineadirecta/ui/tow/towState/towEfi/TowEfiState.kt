/*
 * Immutable screen state for the Efi tow routing map, built on the library's EmaBaseState and
 * replaced as a whole since the data class has no mutable fields. Every field has a default, so a
 * fresh state has no tow, path or map location. The computed flags below read the tow and location
 * fields and are recalculated on each access.
 */
package com.galvadex.lineadirecta.ui.tow.towState.towEfi

import com.galvadex.lineadirecta.dialog.selector.SelectorDialogData
import com.galvadex.lineadirecta.domain.map.LocationPath
import com.galvadex.lineadirecta.domain.map.MapLocation
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.ResponseTowStateAddressModel
import com.galvadex.lineadirecta.domain.model.TowBreakdown
import com.galvadex.lineadirecta.domain.model.TowRoutingModel

import es.babel.easymvvm.core.state.EmaBaseState

/**
 * State class for the Efi tow routing map view.
 */
data class TowEfiState(
    val pkService: String = "",
    val path: LocationPath? = null,
    val tow: TowRoutingModel? = null,
    val logged: Boolean = true,
    val cancelDialogShowed: Boolean = false,
    val reasonCancelTowSelected: SelectorDialogData.CancelCause = SelectorDialogData.CancelCause.OTHER_TOW,
    val encryptedStringToken: String = "",
    val polRef: String = "",
    val policeType: PoliceModel.Type = PoliceModel.Type.CAR,
    val mapLocation: MapLocation? = null,
    val subProblem: String = "",
    val address: ResponseTowStateAddressModel = ResponseTowStateAddressModel()
) : EmaBaseState {

    /**
     * A null tow gives false, since null never equals FINISHED_EFI.
     */
    val isStateFinished: Boolean get() = tow?.state == TowRoutingModel.TowRoutingStateModel.FINISHED_EFI

    /**
     * An `is` check on a null breakdown is false, so a missing tow counts as not an accident.
     */
    val isAccident: Boolean get() = tow?.breakdown is TowBreakdown.TowBreakdownAccident

    /**
     * Uses the map location when it has locality or admin area data,
     * otherwise falls back to the tow address province and location.
     */
    val isMadrid: Boolean get() {
        // A missing mapLocation or fullAddress becomes "", so the blank check below treats it like
        // empty text.
        val locality = mapLocation?.fullAddress?.locality ?: ""
        val adminArea = mapLocation?.fullAddress?.adminArea ?: ""
        return if (locality.isBlank() && adminArea.isBlank()) {
            // The match ignores case and finds substrings, so a province of "madrid" or "Comunidad
            // de Madrid" passes.
            address.province.contains("Madrid", true)
                    || address.location.contains("Madrid", true)
        }else {
            // This branch only runs with a non-blank locality or admin area, so mapLocation is
            // non-null here.
            mapLocation?.isMadrid() == true
        }
    }
}
