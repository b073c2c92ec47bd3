/*
 * Reducer that stores the chosen bank data in the payment-method state and sets the loading flag
 * in the same copy.
 */
package com.galvadex.lineadirecta.ui.renewal.paymentMethod

import com.galvadex.lineadirecta.domain.model.ManagementBankModel

class UpdateBankState(private val bank: ManagementBankModel) : (RenewalPaymentMethodState) -> RenewalPaymentMethodState {
    override fun invoke(state: RenewalPaymentMethodState): RenewalPaymentMethodState {
        return state.copy(bankData = bank, isLoading = true)
    }
}
