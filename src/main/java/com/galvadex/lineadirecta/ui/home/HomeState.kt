/*
 * Immutable state for the home screen: the client, their policy list, programme and discount
 * flags, and appointment or verification details. Most helpers work on the policy at index
 * policeSelected in insuranceHomeModel. When the supplement verification carries its own
 * verification type, start date or start hour, that value takes precedence over the selected
 * policy's. isCloseToDate uses the start date and hour to decide whether the policy starts within
 * a 24-hour window.
 */
package com.galvadex.lineadirecta.ui.home

import com.galvadex.lineadirecta.parse
import com.galvadex.lineadirecta.data.utils.isPenelope
import com.galvadex.lineadirecta.domain.fromHHmmsstoTimeInFormatHHmm
import com.galvadex.lineadirecta.domain.fromYYYYMMDDtoTimeInFormatDDMMYYYY
import com.galvadex.lineadirecta.domain.model.AppointmentVerificationStatus
import com.galvadex.lineadirecta.domain.model.AppointmentVerificationType
import com.galvadex.lineadirecta.domain.model.ClientModel
import com.galvadex.lineadirecta.domain.model.ConducTopStatusModel
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.SumaStatus

import es.babel.easymvvm.core.state.EmaBaseState

import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Every property is a val except moveToCurrentItem, which can be changed in place without creating
 * a new copy of the state.
 */
data class HomeState(
    val clientModel: ClientModel,
    val insuranceHomeModel: List<PoliceModel>,
    val expandedProfileMenu: Boolean = false,
    val pageIndicatorVisibility: Boolean = true,
    val greeting: String = "",
    val version: String = "",
    val isSuma: Boolean = false,
    val sumaStatus: SumaStatus = SumaStatus.UNQUALIFIED,
    val isConductTop: Boolean = false,
    val isConducTopPolicies: Boolean = false,
    val sumaDiscountAcumulatedMoney: String? = "",
    val isPlayStore: Boolean = true,
    val conductTopDiscountAcumulatedMoney: String = "",
    val conductTopDiscountAcumulatedSince: String? = "",
    val conductTopRecentGiftAmmount: String? = "",
    val conducTopStatusModel: ConducTopStatusModel = ConducTopStatusModel(),
    val verificationType: PoliceModel.VerificationType = PoliceModel.VerificationType.NO_VERIFICATION,
    val policeSelected: Int = 0,
    val forceUpdate: Boolean = false,
    val firstLoad: Boolean = false,
    var moveToCurrentItem: Boolean = false,
    val currentItem: Int = 0,
    val supplementVerification: PoliceModel.SupplementVerification = PoliceModel.SupplementVerification(),
    val isPendingSignSuma: Boolean = false,
    val statusVerification: AppointmentVerificationStatus = AppointmentVerificationStatus.UNKNOWN,
    val appointmentVerificationType: AppointmentVerificationType = AppointmentVerificationType.UNKNOWN,
    val appointmentDate: String = "",
    val appointmentHour: String = "",
    val datePictureVerificationAccess: String = "",
    val vehicleDescription: String = "",
    val insuranceDescription: String = "",
    val appointmentMessage: String = "",
    val reservationConfirmed: Boolean = false,
    val isError: Boolean = false,
    val isHireInsuranceCardClicked: Boolean = false,
    val urlBannerCrossSelling: String = "",
    val typeBannerCrossSelling: String = "",
    val showAppointmentCard: Boolean = false,
    val signsAndChecks: Boolean = false,
    val isReadyForNavigate: Boolean = false,
    val isRefreshing: Boolean = false,
    val isSupplementVisible: Boolean = false,
    val enableVerification: Boolean = false,
    val isAmendSignaturePending: Boolean = false,
    val insuranceUpdated: Boolean = false,
) : EmaBaseState {

    // Returns false when no policy is selected, or when the policy has no c3n3 description or only
    // a blank one.
    fun hasC3N3Info(): Boolean = getCurrentPolice()?.c3n3?.description?.isNotBlank() ?: false

    // With a null policy the company comparison is null != constant, which is true, so a missing
    // policy counts as a different company.
    fun isDifferentCompany(police: PoliceModel?): Boolean =
        if (isPenelope()) police?.company != PoliceModel.Company.PENELOPE else police?.company != PoliceModel.Company.LDA

    fun isInPersonVerification(): Boolean =
        appointmentVerificationType == AppointmentVerificationType.PRESENTIAL

    // Both the photo type and the mobile photo type count as photo verification.
    fun isPhotoVerification(): Boolean =
        appointmentVerificationType == AppointmentVerificationType.PHOTO_VERIFICATION || appointmentVerificationType == AppointmentVerificationType.MOBILE_PHOTO_VERIFICATION

    // True when the policy start date and time is at most CLOSE_TO_VIGOR_HOURS hours away
    fun isCloseToDate(): Boolean {
        // A null result here makes the method return false, even though the date and time fields
        // below are still computed.
        val vigorDateRaw = getVigorDate()?.parse("dd/MM/yyyy")
        val vigorTimeRaw = Calendar.getInstance().apply {
            // If there is no start hour, the current time of day is used instead.
            time = getVigorTime()?.parse("HH:mm") ?: Date()
        }
        val vigorCal = Calendar.getInstance().apply {
            // Falling back to now only keeps this calendar valid; the vigorDateRaw check below
            // still returns false in that case.
            timeInMillis = vigorDateRaw?.time ?: System.currentTimeMillis()
            set(Calendar.HOUR_OF_DAY, vigorTimeRaw.get(Calendar.HOUR_OF_DAY))
            set(Calendar.MINUTE, vigorTimeRaw.get(Calendar.MINUTE))
            set(Calendar.SECOND, vigorTimeRaw.get(Calendar.SECOND))
        }
        val currentCalendar = Calendar.getInstance()
        // toHours truncates, so a start 24h 59m away gives 24 and passes, while 25h gives 25 and
        // fails. A start date already in the past gives a negative number and also passes.
        val diff = TimeUnit.MILLISECONDS.toHours(vigorCal.timeInMillis - currentCalendar.time.time)
        return if (vigorDateRaw != null) {
            diff <= CLOSE_TO_VIGOR_HOURS
        } else {
            false
        }
    }

    // The supplement's type wins unless it is NO_VERIFICATION, in which case the state's own
    // verificationType is used.
    fun getVerificationTypeOrSupplement(): PoliceModel.VerificationType = if (supplementVerification.verificationType != PoliceModel.VerificationType.NO_VERIFICATION)
        supplementVerification.verificationType else verificationType

    // getOrNull returns null for an empty list or an out-of-range index instead of throwing.
    fun getCurrentPolice(): PoliceModel? = insuranceHomeModel.getOrNull(policeSelected)

    // The supplement date is converted from YYYYMMDD to dd/MM/yyyy, the pattern that isCloseToDate
    // parses.
    private fun getVigorDate(): String? = if (supplementVerification.datePol.isNotBlank()) {
        supplementVerification.datePol.fromYYYYMMDDtoTimeInFormatDDMMYYYY()
    } else {
        getCurrentPolice()?.dateVigor
    }

    // The supplement hour is converted from HHmmss to HH:mm, the pattern that isCloseToDate
    // parses.
    private fun getVigorTime(): String? = if (supplementVerification.hourPol.isNotBlank()) {
        supplementVerification.hourPol.fromHHmmsstoTimeInFormatHHmm()
    } else {
        getCurrentPolice()?.hourPol
    }

    companion object {
        /**
         * The window is in whole hours and is compared using less-than-or-equal.
         */
        private const val CLOSE_TO_VIGOR_HOURS = 24
    }
}
