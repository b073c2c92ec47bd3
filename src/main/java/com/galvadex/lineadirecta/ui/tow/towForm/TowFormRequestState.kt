package com.galvadex.lineadirecta.ui.tow.towForm

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.dialog.selector.SelectorDialogData
import com.galvadex.lineadirecta.domain.map.MapLocation
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.ui.tow.login.TowLoginState

import es.babel.easymvvm.core.state.EmaBaseState

private const val SEPARATOR_ADDRESS = ", "

/**
 * State for the Tow form request screen.
 */

/**
 * date, time and flow type of the service request
 *
 * showWhatHappenedType to know if we are showing the what happened type or not
 *
 * problemAccident to identify if we are in problem accident
 *
 * typeProblem is the selected problem option
 *
 * parkingSelected to know if the parking option is selected
 *
 * subParking to know if we are in a parking sub option
 *
 * numPassengers is the number of passengers selected, 0 if none
 *
 * vehiclePosition is the vehicle map location description. Get full address to show it
 *
 * vehiclePositionAdditionalData is the additional text for the vehicle position
 *
 * userLocationNumber is the user input info for the number of where the vehicle is.
 *
 * userLocationNumberUnknown to know if the location number is unknown
 *
 * pkService is the service info given by the back.
 */
data class TowFormRequestState(
    val date: String = "",
    val time: String = "",
    val flowType: FlowType = FlowType.ORDER_NOW,
    val loginTowDataState: TowLoginState = TowLoginState(),
    val userPhone: String = "",
    val showWhatHappenedType: Boolean = false,
    val showProblemType: Boolean = false,
    val problemAccident: Boolean = false,
    val typeProblem: SelectorDialogData.ProblemModel = SelectorDialogData.ProblemModel(
        iconOn = R.drawable.ic_breakdown_on_other,
        iconOff = R.drawable.ic_breakdown_off_other,
        title = "",
        subtitle = "",
        type = SelectorDialogData.ProblemBreakdownType.OTHER
    ),
    val subParking: Boolean = false,
    val parkingSelected: Boolean = false,
    val activeButtons: Boolean = false,
    val numPassengers: Int = 0,
    val defaultMapNumber: String? = null,
    val vehiclePosition: MapLocation? = null,
    val vehiclePositionAdditionalData: String? = null,
    val userLocationNumber: String? = null,
    val userLocationNumberUnknown: Boolean = true,
    val isBackClicked: Boolean = false,
    val pkService: String? = null,
    val logged: Boolean = true,
    val polRef: String = "",
    val policeType: PoliceModel.Type = PoliceModel.Type.CAR
    ) : EmaBaseState {

    /**
     * Full address of the vehicle position,
     * considering case to avoid addresses like "name street, 27 27, City"
     * considering case to avoid shows redundant info on address like "City, City, District"
     */
    val fullAddress: String
        get() = buildString {
            // With no vehiclePosition the address is an empty string.
            vehiclePosition?.let { position ->
                append(position.address ?: "")
                // Example: "Main St", number "27", cp "28001", locality and adminArea "Madrid"
                // give "Main St, 27 28001\nMadrid".
                val number = if (userLocationNumberUnknown) position.fullAddress.number else userLocationNumber.orEmpty()
                append(SEPARATOR_ADDRESS.takeIf { number.isNotBlank() } ?: " ")
                // The number printed is the one the request carries: the position's while the
                // number is asked for, else the user's. The ", " above depends on it.
                if (number.isNotBlank())
                    append(number).append(" ")
                append(position.fullAddress.cp)
                append("\n")
                // Equal locality and adminArea are printed once, so the second line never reads
                // "Madrid, Madrid".
                if (position.fullAddress.locality != position.fullAddress.adminArea)
                    append(position.fullAddress.locality).append(SEPARATOR_ADDRESS)
                append(position.fullAddress.adminArea)
            }
        }

    /**
     * To check if passengers are selected or not needed
     */
    fun hasPassengersSelected(): Boolean {
        // Motorbikes and reservations never show the passenger selector, so they count as already
        // satisfied here.
        return numPassengers != 0 || policeType == PoliceModel.Type.MOTORBIKE || flowType == FlowType.RESERVATION
    }

    /**
     * To check if we should show the passenger selector
     */
    fun canShowPassengersSelector() : Boolean {
        return flowType != FlowType.RESERVATION && policeType != PoliceModel.Type.MOTORBIKE && parkingSelected
    }

    /**
     * To check if we should show the description input
     */
    fun canShowDescriptionInput() : Boolean {
        return if (policeType != PoliceModel.Type.MOTORBIKE) {
            // && binds tighter than ||, so this reads numPassengers != 0 || (RESERVATION &&
            // parkingSelected); with passengers chosen the input shows whatever the flow or
            // parking state.
            numPassengers != 0 || flowType == FlowType.RESERVATION && parkingSelected
        } else {
            parkingSelected
        }
    }

    /**
     * To check if we show What Happened card or not
     */
    fun canShowWhatHappenedType() : Boolean {
        // A non-blank phone shows the card even while showWhatHappenedType is false.
        return showWhatHappenedType || userPhone.isNotBlank()
    }

}
