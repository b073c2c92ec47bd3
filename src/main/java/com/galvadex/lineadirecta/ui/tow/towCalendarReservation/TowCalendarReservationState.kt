/*
 * Holds the screen state for choosing a tow reservation date and time, along with the policy,
 * login and tow request data passed with it.
 */
package com.galvadex.lineadirecta.ui.tow.towCalendarReservation

import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.TowRequestModel
import com.galvadex.lineadirecta.ui.tow.login.TowLoginState

import es.babel.easymvvm.core.state.EmaBaseState

/**
 * Displayed and accepted date and time start from the same placeholder texts; var fields can be
 * changed in place, val fields only through copy.
 */
data class TowCalendarReservationState(
    var isEdit: Boolean = false,
    val selectedView: SelectedView = SelectedView.NONE,
    var displayedDate: String = "dd/mm/aa",
    var displayedTime: String = "--:--",
    var acceptedDate: String = "dd/mm/aa",
    var acceptedTime: String = "--:--",
    val timeSelected: Boolean = false,
    val dateSelected: Boolean = false,
    val isFromResume: Boolean = false,
    val loginTowDataState: TowLoginState = TowLoginState(),
    val userPhone : String = "",
    val towRequestModel : TowRequestModel = TowRequestModel(),
    val logged : Boolean = true,
    val polRef: String = "",
    val policeType: PoliceModel.Type = PoliceModel.Type.CAR,
    val pkService: String = ""
) : EmaBaseState {
    /**
     * Checks only the two flags, not the date or time strings.
     */
    fun isValidState():Boolean{
        return timeSelected &&  dateSelected
    }
}
