package com.galvadex.lineadirecta.ui.supplements.appointmentmanagement.calendar

import com.galvadex.lineadirecta.domain.map.MapLocation
import com.galvadex.lineadirecta.domain.model.PoliceVehicleModel
import com.galvadex.lineadirecta.domain.model.ResponseAppointmentAvailableDatesDomainModel

import es.babel.easymvvm.core.state.EmaBaseState

import java.util.Date

/**
 * Appointment calendar screen state
 * @param police Police model
 * @param policyName Policy name
 * @param policeStartDate Police start date
 * @param placeSelected Place selected for calendar
 * @param selectedHour Hour selected for calendar
 * @param selectedDay Day selected for calendar
 * @param allowedDates Allowed dates for calendar
 * @param allowedHours Allowed hours for calendar
 */
data class AppointmentCalendarState(
    val police: PoliceVehicleModel? = null,
    val policyName: String = "",
    val policeStartDate: String = "",
    val placeSelected: MapLocation? = null,
    val selectedHour: String = "",
    val selectedDay: Date? = null,
    val dayFromForm: Date? = null,
    val hourFromForm: String? = null,
    val allowedDates: List<ResponseAppointmentAvailableDatesDomainModel.Days> = emptyList(),
    val allowedHours: List<ResponseAppointmentAvailableDatesDomainModel.Days.Hours> = emptyList(),
    val appointmentUpdated: Boolean = false
) : EmaBaseState {
    /**
     * @return Return true if the state is valid
     */
    fun isValidState() = selectedHour.isNotEmpty() && selectedDay != null
}
