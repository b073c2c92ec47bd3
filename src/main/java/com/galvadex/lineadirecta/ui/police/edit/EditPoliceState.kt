/*
 * Holds the immutable state for editing a policy, keeping the loaded date and payment code beside
 * the current picker and spinner choices so changes can be detected and the picked timestamp
 * formatted.
 */
package com.galvadex.lineadirecta.ui.police.edit

import com.galvadex.lineadirecta.domain.toFormatDDMMYYYY
import com.galvadex.lineadirecta.domain.toFormatYYYYMMDDWithBars
import com.galvadex.lineadirecta.domain.toHourMinutes
import com.galvadex.lineadirecta.domain.model.PoliceModel
import es.babel.easymvvm.core.state.EmaBaseState

data class EditPoliceState(
    val police: PoliceModel? = null,
    val datePickerSelected: Long? = null,
    val spinnerDateSelection: List<SpinnerDateModel>? = null,
    val spinnerPaymentsSelection: SpinnerDateModel? = null,
    val codeAnalytics: String = "_miPoliza_Edicion",

    val initDate: String? = null,
    val initSelection: String? = null,
    val dateAcceptance: String? = "",
    val isNGP: Boolean = true,
    val userAddress: String = "",
    val userEmail: String = "",
    val maxDays: Int = 0,
    val version: String = "",
    val codCot: String = "",
    val shouldHideQuarterlyPayment: Boolean = false
): EmaBaseState {

    /**
     * The picked timestamp is formatted as day-month-year before comparing, so a null pick differs
     * unless initDate is also null.
     */
    fun hasDateChanged(): Boolean {
        return initDate != datePickerSelected?.toFormatDDMMYYYY()
    }

    /**
     * No spinner selection counts as changed unless initSelection is also null.
     */
    fun hasPaymentChanged(): Boolean {
        return initSelection != spinnerPaymentsSelection?.code
    }

    /**
     * Returns an empty string when no date is picked.
     */
    fun formatDate(): String {
        return datePickerSelected?.toFormatYYYYMMDDWithBars() ?: ""
    }

    /**
     * Returns an empty string when no date is picked.
     */
    fun formatTime(): String {
        return datePickerSelected?.toHourMinutes() ?: ""
    }
}
