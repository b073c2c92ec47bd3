/*
 * Saves edited payment data by showing a loading dialog, running the motor or home branch on the
 * view model, and then returning to the normal state. The whole block runs through
 * executeSessionUseCaseWithException, which also receives error-screen navigation as its
 * exceptionBlock.
 */
package com.galvadex.lineadirecta.ui.management.payment.addPaymentData

import es.babel.easymvvm.core.state.EmaExtraData

class SaveChangesUpdateAction(
    private val model: AddBankAccountViewModel
) : (EditPaymentDataState) -> Unit {

    override fun invoke(state: EditPaymentDataState) {
        model.executeSessionUseCaseWithException(
            block = {
                model.updateToAlternativeState(EmaExtraData(AddBankAccountViewModel.DIALOG_LOADING))
                when {
                    // If the policy is neither motor nor home, no update runs, but the normal
                    // state is still restored.
                    model.isMotorPolice() -> {
                        // For national accounts only the IBAN is sent for verification; for other
                        // accounts the whole state is sent to the update.
                        if (state.isNational)
                            model.verifyNationalBankAccount(state.iban)
                        else
                            model.updateMotorBankAccount(state)
                    }
                    model.isHomePolice() -> {
                        if (state.isNational)
                            model.verifyNationalBankAccount(state.iban)
                        else
                            model.updateHomeBankAccount(state)
                    }
                }
                model.updateToNormalState {
                    it.copy(
                    )
                }
            },
            exceptionBlock = {
                model.navigateToErrorScreen()
            }
        )
    }
}
