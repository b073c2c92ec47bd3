/*
 * Starts remote verification of the held IBAN for the given state, with
 * VerifyNationalBankAccountErrorBlock passed as the exception block to
 * executeSessionUseCaseWithException.
 */
package com.galvadex.lineadirecta.ui.management.payment.addPaymentData

internal class VerifyNationalBankAccountHandler(val viewModel: AddBankAccountViewModel, val iban: String): (EditPaymentDataState)->Unit {

    override fun invoke(state: EditPaymentDataState) {
        viewModel.executeSessionUseCaseWithException(
            block = VerifyNationalBankAccountBlock(
                handler = this,
                state = state,
            ),
            exceptionBlock = VerifyNationalBankAccountErrorBlock(this)
        )
    }

}
