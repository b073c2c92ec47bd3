/*
 * Holds the immutable state of the appointment update form: the vehicle, the chosen day, hour and
 * place, the appointment data, verification fields and flags. The defaults describe an empty,
 * unedited form, and isValidState judges validity from these values.
 */
package com.galvadex.lineadirecta.ui.supplements.appointmentmanagement.form

import com.galvadex.lineadirecta.domain.map.MapLocation
import com.galvadex.lineadirecta.domain.model.AppointmentModel
import com.galvadex.lineadirecta.domain.model.PoliceVehicleModel
import es.babel.easymvvm.core.state.EmaBaseState
import java.util.Date

data class AppointmentUpdateFormState(
    val police: PoliceVehicleModel? = null,
    val policeName: String = "",
    val policeStartDate: String = "",
    val selectedHour: String = "",
    val selectedDay: Date? = null,
    val placeSelected: MapLocation? = null,
    val hasAddress: Boolean = false,
    val appointmentModel: AppointmentModel = AppointmentModel(),
    val isSameZone: Boolean = true,
    val addressUpdated: Boolean = false,
    val needToRefreshCalendar: Boolean = false,
    val appointmentUpdated: Boolean = false,
    val verificationCode: String = "",
    val verifierCode: String = "",
    val verificationCategory: String = "",
    val verificationState: String = "",
    val verificationType: String = "",
    val formWasEdit: Boolean = false
) : EmaBaseState {
    fun isValidState(): Boolean {
        val hasAddress = appointmentModel.formattedAddress().toString().isNotBlank()
        val hasDateTime = appointmentModel.fullDateTime.isNotBlank()
        // Only spaces are stripped before counting: "600 12 34 5" becomes "600123456", which has 9
        // characters and passes, while "600 123" has 6 and fails.
        val isPhoneCorrect = appointmentModel.contactPhone.isNotBlank() && appointmentModel.contactPhone.replace(" ", "").length >= 9
        val hasContactName = appointmentModel.contactName.isNotBlank()

        // All seven checks must hold, so the form stays invalid until it is edited, and while a
        // calendar refresh is pending or the zone differs.
        return hasAddress && hasDateTime && isPhoneCorrect && hasContactName && isSameZone && formWasEdit && !needToRefreshCalendar
    }
}
