/*
 * Marks both IBAN and BIC inputs as errors and blocks confirmation, keeping every other state
 * field unchanged.
 */
package com.galvadex.lineadirecta.ui.management.payment.addPaymentData

import com.galvadex.lineadirecta.state.InputState

internal object VerifyBankAccountErrorState : (EditPaymentDataState)->EditPaymentDataState {
    override fun invoke(state: EditPaymentDataState): EditPaymentDataState {
        return state.copy(
            canConfirm = false,
            ibanState = InputState.ERROR,
            bicState = InputState.ERROR
        )
    }
}
