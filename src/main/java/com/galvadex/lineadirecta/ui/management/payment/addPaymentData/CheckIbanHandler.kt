package com.galvadex.lineadirecta.ui.management.payment.addPaymentData

import com.galvadex.lineadirecta.state.InputState

/**
 * Method to prepare data for current IBAN checking (when performed)
 *
 * @param viewModel passed viewmodel reference
 * @param iban current IBAN number
 * @param bic current BIC code
 */
private class CheckIbanHandler(private val viewModel: AddBankAccountViewModel, private val iban: String, private val bic: String) : (EditPaymentDataState) -> Unit {
    override fun invoke(state: EditPaymentDataState) {
        // For national accounts the BIC and its input state are left unchanged.
        if (!state.isNational) {
            // Not a national account: store IBAN and BIC and reset both input states
            viewModel.updateToNormalState {
                copy(
                    iban = iban,
                    swift = bic,
                    ibanState = InputState.DEFAULT,
                    bicState = InputState.DEFAULT)
            }
        }
        else {
            // National account: only the IBAN is stored and reset
            viewModel.updateToNormalState {
                copy(
                    iban = iban,
                    ibanState = InputState.DEFAULT)
            }
        }

        // Runs after the state update in either branch and always passes the BIC, even when it was
        // not stored.
        viewModel.verifyBankAccount(iban, bic)
    }
}
