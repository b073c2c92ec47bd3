/*
 * Starts the insurance update for a given state by passing an UpdateInsuranceAndNavigateBlock and
 * an error block, each holding this handler, to executeSessionUseCaseWithException.
 */
package com.galvadex.lineadirecta.ui.management.payment.addPaymentData

internal class UpdateInsuranceAndNavigateHandler(val viewModel: AddBankAccountViewModel): (EditPaymentDataState)->Unit {

    override fun invoke(state: EditPaymentDataState) {
        viewModel.executeSessionUseCaseWithException(
            block = UpdateInsuranceAndNavigateBlock(
                handler = this,
                state = state,
            ),
            exceptionBlock = UpdateInsuranceAndNavigateErrorBlock(this),
        )
    }
}
