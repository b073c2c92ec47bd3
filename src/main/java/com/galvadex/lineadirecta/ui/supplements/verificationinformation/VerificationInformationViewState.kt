/*
 * Data class holding immutable screen state for a verification screen: a police vehicle, an
 * optional supplement verification, appointment details and verification code fields. Its getters
 * read the supplement verification first and fall back to the police vehicle, returning empty
 * lists when neither supplies a value. Appointment checks read only the stored type and message.
 */
package com.galvadex.lineadirecta.ui.supplements.verificationinformation

import android.content.Context
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.domain.model.AppointmentModel
import com.galvadex.lineadirecta.domain.model.AppointmentVerificationType
import com.galvadex.lineadirecta.domain.model.ClientModel
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.PoliceVehicleModel
import es.babel.easymvvm.core.state.EmaBaseState

data class VerificationInformationViewState(
    val police: PoliceVehicleModel? = null,
    val supplementVerification: PoliceModel.SupplementVerification? = null,
    val screenType: ScreenType = ScreenType.VERIFICATION,
    val user: ClientModel = ClientModel(),
    val appointment: AppointmentModel? = null,
    val appointmentMessage: String = "",
    val appointmentVerificationType: AppointmentVerificationType = AppointmentVerificationType.UNKNOWN,
    val isFromAppointmentForm: Boolean = false,
    val verificationCode: String = "",
    val verifierCode: String = "",
    val verificationCategory: String = "",
    val verificationState: String = "",
    val verificationType: String = ""
) : EmaBaseState {

    enum class ScreenType {
        VERIFICATION,
        VEHICLE_CHANGE,
        COVERAGE_CHANGE
    }

    fun getScreenVerificationType(): PoliceModel.VerificationType? {
        // Falls back whenever the supplement's value is null, so a supplement lacking a type still
        // shows the vehicle's type.
        return supplementVerification?.verificationType ?: police?.verificationType
    }

    fun getClaimPhotos(): List<PoliceModel.ClaimPhotos> {
        // A non-null empty list from the supplement still wins over the vehicle's photos; only
        // null falls through.
        return supplementVerification?.claimPhotos
            ?: police?.claimPhotos
            ?: listOf()
    }

    fun getPendingPhotos(): List<String> {
        return supplementVerification?.pendingPhotos
            ?: police?.pendingPhotos
            ?: listOf()
    }

    fun hasAppointment(): Boolean {
        // The UNKNOWN default, and every type other than PRESENTIAL, yields false.
        return appointmentVerificationType == AppointmentVerificationType.PRESENTIAL
    }

    fun showOnlyPresential(context: Context): Boolean {
        // Resolves the three closed-appointment strings for the context's current locale at call
        // time, so a message matches only when it equals one of them exactly, giving false.
        return !listOf(
            context.getString(R.string.verification_presential_verification_nb_closed_appointment),
            context.getString(R.string.verification_presential_verification_sc_closed_appointment),
            context.getString(R.string.verification_presential_verification_cc_closed_appointment)
        ).contains(appointmentMessage)
    }
}
