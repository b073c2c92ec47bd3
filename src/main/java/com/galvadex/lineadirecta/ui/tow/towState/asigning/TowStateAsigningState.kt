/*
 * Holds the immutable screen state for the tow-assigning screen and builds a one-line display
 * address from it. address_2 prefers the structured address fields and falls back to
 * addressFromRequest only when the street text is blank.
 */
package com.galvadex.lineadirecta.ui.tow.towState.asigning

import com.galvadex.lineadirecta.dialog.selector.SelectorDialogData
import com.galvadex.lineadirecta.domain.capitalizeString
import com.galvadex.lineadirecta.domain.isZero
import com.galvadex.lineadirecta.domain.map.MapLocation
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.ResponseTowStateAddressModel
import com.galvadex.lineadirecta.domain.model.TowRoutingModel
import com.galvadex.lineadirecta.domain.remove0Address

import es.babel.easymvvm.core.state.EmaBaseState

data class TowStateAsigningState(
    val pkService: String = "",
    val reasonCancelTowSelected: SelectorDialogData.CancelCause = SelectorDialogData.CancelCause.OTHER_TOW,
    val cancelDialogShowed: Boolean = false,
    val position: MapLocation? = null,
    val address: ResponseTowStateAddressModel = ResponseTowStateAddressModel(),
    val addressFromRequest: String = "",
    val tow: TowRoutingModel? = null,
    val logged: Boolean = true,
    val polRef: String = "",
    val policeType: PoliceModel.Type = PoliceModel.Type.CAR,
    val showCancelAction: Boolean = false,
) :
    EmaBaseState {
    /**
     * Joins street, number, cp, location and province, leaving out blank parts, then passes the
     * result through capitalizeString and returns empty text if that gives null. Example: street
     * "Calle Mayor", number "5", cp "28013", blank location and province gives "Calle Mayor 5,
     * 28013" before capitalizing.
     */
    val address_2: String
        get() {
            return buildString {
                val number = address.number
                // A blank street makes the whole structured address unused, even when cp or
                // province are filled, and the request text is shown instead.
                if (address.address.isNotBlank()) {
                    append(address.address.remove0Address())
                    // The number follows the street after a space, not a comma, and a number for
                    // which isZero() holds is left out.
                    if (number.isNotBlank() && number.isZero().not()) {
                        append(" ")
                        append(number)
                    }
                    if (address.cp.isNotBlank()) {
                        append(",")
                        append(" ")
                        append(address.cp)
                    }
                    if (address.location.isNotBlank()) {
                        append(",")
                        append(" ")
                        append(address.location)
                    }
                    if (address.province.isNotBlank()) {
                        append(",")
                        append(" ")
                        append(address.province)
                    }
                } else {
                    append(addressFromRequest)
                }
            }.capitalizeString().orEmpty()
        }
}
