package com.galvadex.lineadirecta.ui.management.payment.addPaymentData

import com.galvadex.lineadirecta.state.InputState

/**
 * Maps the IBAN and BIC validity onto the form. National accounts ignore bicValid for the button.
 */
internal class VerifyBankAccountUpdateNormalState(
    private val block: VerifyBankAccountBlock,
    private val ibanValid: Boolean,
    private val bicValid: Boolean
) : (EditPaymentDataState) -> EditPaymentDataState {

    override fun invoke(state: EditPaymentDataState): EditPaymentDataState {
        return state.copy(
            // Non-national accounts are only shown as verifiable once the IBAN is valid or the BIC input is visible
            showBicInput = !state.isNational &&
                    ((!state.showBicInput && ibanValid) || state.showBicInput),
            // Non-national accounts also need a valid BIC
            canConfirm = if (state.isNational) ibanValid else ibanValid && bicValid,
            ibanState = when {
                // A blank field shows DEFAULT rather than ERROR, so an empty input is not flagged.
                block.iban.isBlank() -> InputState.DEFAULT
                ibanValid -> InputState.OK
                else -> InputState.ERROR
            },
            bicState = when {
                block.bic.isBlank() -> InputState.DEFAULT
                bicValid  -> InputState.OK
                else -> InputState.ERROR
            }
        )
    }
}
