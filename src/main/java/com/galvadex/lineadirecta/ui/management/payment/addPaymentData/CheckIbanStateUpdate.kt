package com.galvadex.lineadirecta.ui.management.payment.addPaymentData

/**
 * Method to update state for current IBAN checking status
 *
 * @param isSpanishBank signals whether is an spanish bank account
 */
private class CheckIbanStateUpdate(private val isSpanishBank: Boolean, private val iban: String) : (EditPaymentDataState) -> EditPaymentDataState{
    override fun invoke(state: EditPaymentDataState): EditPaymentDataState {
        // A blank IBAN counts as checked, so only a non-blank foreign IBAN stays unchecked.
        return state.copy(
            calculateIbanChecked = iban.isBlank() || isSpanishBank)
    }
}
