/*
 * Fetches the policy's payment card list and navigates from the renewal dashboard to the payment
 * method screen with the renewal model, the policy and the cards. The view model shows the loading
 * state during the fetch and returns to normal state afterward.
 */
package com.galvadex.lineadirecta.ui.renewal

import com.galvadex.lineadirecta.domain.model.RequestGetCardListModel
import com.galvadex.lineadirecta.navigation.RenewalNavigator
import com.galvadex.lineadirecta.ui.renewal.paymentMethod.RenewalPaymentMethodState

import es.babel.easymvvm.core.state.EmaExtraData

internal class NavigateToPaymentMethodLoader(private val handler: NavigateToPaymentMethodHandler, private val state: RenewalDashboardViewState) {
    suspend operator fun invoke() {
        handler.viewModel.run {
            updateToAlternativeState(EmaExtraData(RenewalDashboardViewModel.LOADING))
            // A null police, or a null reference field, becomes an empty string in the request. If
            // execute throws, navigation and the normal-state update are skipped.
            val model = getPaymentCardListUseCase.execute(
                RequestGetCardListModel(
                    polRef = state.police?.ref?: "",
                    numsecVar = state.police?.numSecVar?: "",
                    numsecRenov = state.police?.numsecRenov?: "",
                )
            )

            navigate(
                RenewalNavigator.Navigation.NavigateToPaymentMethod(
                    renewalPaymentMethodState = RenewalPaymentMethodState(
                        responseRenewalModel = state.responseRenewalModel,
                        police = state.police,
                        cardDetail = model,
                    ),
                )
            )
            // Leaves the loading state once navigation has been requested.
            updateToNormalState()
        }
    }
}
