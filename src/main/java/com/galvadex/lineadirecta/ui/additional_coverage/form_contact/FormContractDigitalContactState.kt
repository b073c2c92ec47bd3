/*
 * Holds the digital contact form's email and phone fields, flags telling whether each was edited,
 * and focus flags, and decides from them whether the form may be submitted.
 */
package com.galvadex.lineadirecta.ui.additional_coverage.form_contact

import com.galvadex.lineadirecta.data.utils.RegexUtils

import es.babel.easymvvm.core.state.EmaBaseState

data class FormContractDigitalContactState(
    val email: String = "",
    val phone: String = "",
    val phoneNumSec: String = "",
    val emailNumSecEmail: String = "",
    val isPhoneUpdated: Boolean = false,
    val isEmailUpdated: Boolean = false,
    val phoneHasFocus: Boolean = false,
    val emailHasFocus: Boolean = false
) : EmaBaseState {
    fun isValidState(): Boolean {
        val isPhoneValid = ((phone.isNotBlank() && phone.replace(" ", "").length >= 9) || !isPhoneUpdated)
        val isEmailValid = ((email.isNotBlank() && RegexUtils.isEmail(email)) || !isEmailUpdated )
        // At least one field must be updated, and each updated field must pass: phone "612 345
        // 678" strips to nine digits and passes, while "612 345 67" gives eight and fails.
        return isPhoneValid && isEmailValid && (isEmailUpdated || isPhoneUpdated)
    }
}
