/*
 * Sends a one-off signal once the IBAN is valid: hide the keyboard for national accounts, or move
 * focus to the BIC field for others.
 */
package com.galvadex.lineadirecta.ui.management.payment.addPaymentData

import es.babel.easymvvm.core.state.EmaExtraData

internal class VerifyBankAccountCheckState(
    private val block: VerifyBankAccountBlock,
    private val ibanValid: Boolean,
) : (EditPaymentDataState) -> Unit {
    override fun invoke(state: EditPaymentDataState) {
        // An invalid IBAN sends nothing, so focus and keyboard stay as they are.
        if(ibanValid) {
            if (state.isNational) {
                block.viewModel.updateToAlternativeState(
                    newData = EmaExtraData(
                        AddBankAccountViewModel.HIDE_KEYBOARD
                    )
                )
            } else {
                block.viewModel.updateToAlternativeState(
                    newData = EmaExtraData(
                        AddBankAccountViewModel.FOCUS_ON_BIC
                    )
                )
            }
        }
    }
}
