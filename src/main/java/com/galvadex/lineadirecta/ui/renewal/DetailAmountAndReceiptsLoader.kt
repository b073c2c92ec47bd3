/*
 * Fetches the policy's payment card list and navigates from the renewal dashboard to the
 * amounts-and-receipts screen, carrying the dashboard's renewal, motor, home and policy data along
 * with the cards. The view model is put into loading state first and back into normal state after
 * navigation.
 */
package com.galvadex.lineadirecta.ui.renewal

import com.galvadex.lineadirecta.domain.model.RequestGetCardListModel
import com.galvadex.lineadirecta.navigation.RenewalNavigator
import com.galvadex.lineadirecta.ui.renewal.amountsandreceipts.AmountsAndReceiptsViewState

import es.babel.easymvvm.core.state.EmaExtraData

internal class DetailAmountAndReceiptsLoader(private val handler: DetailAmountAndReceiptsHandler, private val state: RenewalDashboardViewState) {
    suspend operator fun invoke() {
        handler.viewModel.run {
            updateToAlternativeState(EmaExtraData(RenewalDashboardViewModel.LOADING))
            // If police is null, or any of its three reference fields is null, that value is sent
            // as an empty string. If execute throws, the navigation and the return to normal state
            // below are skipped.
            val model = getPaymentCardListUseCase.execute(
                RequestGetCardListModel(
                    polRef = state.police?.ref?: "",
                    numsecVar = state.police?.numSecVar?: "",
                    numsecRenov = state.police?.numsecRenov?: "",
                )
            )
            // The card list result is passed as cardDetail; this runs only if the lookup didn't
            // throw.
            navigate(
                RenewalNavigator.Navigation.ToDetailAmountAndReceiptsFromRenewalDashboard(
                    AmountsAndReceiptsViewState(
                        responseRenewalModel = state.responseRenewalModel,
                        managementMotorModel = state.managementMotorModel,
                        managementHomeModel = state.managementHomeModel,
                        cardDetail = model,
                        police = state.police,
                    )
                )
            )
            // Leaves the loading state once navigation has been requested.
            updateToNormalState()
        }
    }
}
