/*
 * Holds the data for the verification success screen and decides whether the policy's start moment
 * is near enough to switch the shown description. isCloseToDate builds that start from
 * getVigorDate and getVigorTime, then compares it with the current time in whole hours. Each
 * getter prefers the supplement verification value and otherwise falls back to the police model's
 * own field.
 */
package com.galvadex.lineadirecta.ui.verification.result.success

import com.galvadex.lineadirecta.parse
import com.galvadex.lineadirecta.domain.fromHHmmsstoTimeInFormatHHmm
import com.galvadex.lineadirecta.domain.fromYYYYMMDDtoTimeInFormatDDMMYYYY
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.ResponseGetPoll
import com.galvadex.lineadirecta.domain.model.VerificationVehiclePoliceModel
import com.galvadex.lineadirecta.ui.verification.distributor.VerificationDistributorState

import es.babel.easymvvm.core.state.EmaBaseState

import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Hours ahead of now within which a policy start still counts as close. The comparison is
 * inclusive.
 */
private const val PHOTO_VERIFICATION_OVERTIME = 48

data class VerificationResultSuccessState(
    val verificationVehiclePoliceModel: VerificationVehiclePoliceModel = VerificationVehiclePoliceModel(),
    val distributorState: VerificationDistributorState = VerificationDistributorState(),
    val policeModel: PoliceModel? = null,
    val pollQuestions: ResponseGetPoll? = null,
    val isEnabled: Boolean? = false
) : EmaBaseState {

    /**
     * True when a vigor date is known and its start (date plus vigor time) is at most
     * [PHOTO_VERIFICATION_OVERTIME] hours from now.
     */
    fun isCloseToDate(): Boolean {
        // This is null when there is no police model or no date in either field, which makes the
        // method return false further down.
        val dateStart = this.getVigorDate()?.parse("dd/MM/yyyy")

        val timePol = Calendar.getInstance().apply {
            // Without a vigor time, the current clock time stands in, so only the date part then
            // comes from the policy.
            time = this@VerificationResultSuccessState.getVigorTime()?.parse("HH:mm") ?: Date()
        }

        val vigorDate = Calendar.getInstance().apply {
            // Takes the day from the parsed date and the hour, minute and second from timePol. The
            // current-time fallback is never compared, because a null dateStart returns false
            // first.
            timeInMillis = dateStart?.time ?: System.currentTimeMillis()
            set(Calendar.HOUR_OF_DAY, timePol.get(Calendar.HOUR_OF_DAY))
            set(Calendar.MINUTE, timePol.get(Calendar.MINUTE))
            set(Calendar.SECOND, timePol.get(Calendar.SECOND))
        }

        val nowDate = Calendar.getInstance().time

        val diffTime = if (dateStart != null) {
            // toHours truncates toward zero. A start 48 h 59 min ahead yields 48 and counts as
            // close, while one 49 h ahead yields 49 and does not.
            TimeUnit.MILLISECONDS.toHours(
                vigorDate.timeInMillis - nowDate.time
            )
        } else {
            return false
        }

        // A start already in the past gives a negative difference and also returns true. For
        // example, 5 hours ago gives -5 ≤ 48.
        return diffTime <= PHOTO_VERIFICATION_OVERTIME
    }

    /**
     * Uses the supplement datePol when it is non-blank, converted to the dd/MM/yyyy pattern that
     * isCloseToDate parses. Otherwise dateVigor is returned unchanged, so it has to be in that
     * pattern already.
     */
    private fun getVigorDate(): String? {
        return if (this.policeModel?.supplementVerification?.datePol.isNullOrBlank()) {
            policeModel?.dateVigor
        } else {
            policeModel?.supplementVerification?.datePol?.fromYYYYMMDDtoTimeInFormatDDMMYYYY()
        }
    }

    /**
     * A non-blank supplement hourPol is converted to the HH:mm pattern parsed in isCloseToDate.
     * Otherwise the police model's hourPol is returned unchanged.
     */
    private fun getVigorTime(): String? {
        return if (this.policeModel?.supplementVerification?.hourPol.isNullOrBlank()) {
            policeModel?.hourPol
        } else {
            policeModel?.supplementVerification?.hourPol?.fromHHmmsstoTimeInFormatHHmm()
        }
    }
}
