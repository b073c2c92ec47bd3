package com.galvadex.lineadirecta.ui.management.payment.addPaymentData

import com.galvadex.lineadirecta.state.InputState

/**
 * Method to update current state for possible IBAN invalidity in case of being national account
 */
internal object NationalAccountErrorUpdate : (EditPaymentDataState) -> EditPaymentDataState{
    /**
     * The button is disabled together with the IBAN error; other fields are kept.
     */
    override fun invoke(state: EditPaymentDataState) =
        state.copy(canConfirm = false, ibanState = InputState.ERROR)
}
