/*
 * Chooses how the renewal payment method is edited. Card payments go to the card payment screen,
 * and any other payment goes to payer selection through a session use case.
 */
package com.galvadex.lineadirecta.ui.renewal.paymentMethod

import com.galvadex.lineadirecta.navigation.RenewalNavigator
import com.galvadex.lineadirecta.ui.renewal.payRenovationCreditCard.PayRenovationCreditCardState

internal class EditPaymentMethodStateHandler(
    private val viewModel: RenewalPaymentMethodViewModel,
) : (RenewalPaymentMethodState) -> Unit {
    override fun invoke(state: RenewalPaymentMethodState) {
        with(state) {
            // The card screen opens in edit mode, paying on the renewal date. Annual is true only
            // when cod3TipoPago equals CONST_ANNUAL, and a missing fecVigorRenov becomes an empty
            // string.
            if (bankData.isBankCard) {
                viewModel.navigate(
                    RenewalNavigator.Navigation.RenewalPaymentToPayCardFragment(
                        PayRenovationCreditCardState(
                            police,
                            PayRenovationCreditCardState.PaymentTime.PAY_ON_RENEWAL_DATE,
                            RenewalPaymentMethodState.CONST_ANNUAL == responseRenewalModel?.cod3TipoPago,
                            responseRenewalModel?.fecVigorRenov ?: "",
                            PayRenovationCreditCardState.SelectedCardOptions.EDIT_CARD,
                            responseRenewalModel = responseRenewalModel,
                        )
                    )
                )
            } else {
                // Bank data that is not a card runs the select-payer request as a session use
                // case; a null police counts as not home.
                viewModel.executeSessionUseCase(
                    EditPaymentMethodSelectPayerRequest(
                        viewModel = viewModel,
                        state = state,
                        isHome = police?.isHome() ?: false
                    )::invoke,
                )
            }
        }
    }

}
