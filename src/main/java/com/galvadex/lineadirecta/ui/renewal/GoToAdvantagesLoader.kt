/*
 * Fetches the customer's personal data and navigates from the renewal dashboard to the advantages
 * screen. That data is paired with the dashboard's policy and renewal model and with the price
 * held by the action.
 */
package com.galvadex.lineadirecta.ui.renewal

import com.galvadex.lineadirecta.navigation.RenewalNavigator
import com.galvadex.lineadirecta.ui.renewal.corteingles.advantage.AdvantageState

import es.babel.easymvvm.core.state.EmaExtraData

internal class GoToAdvantagesLoader(private val handler: GoToAdvantagesAction, private val state: RenewalDashboardViewState) {
    suspend operator fun invoke() {
        handler.viewModel.run {
            updateToAlternativeState(EmaExtraData(RenewalDashboardViewModel.LOADING))
            val customers = getMyPersonalDataUseCase.execute(Unit)
            navigate(
                RenewalNavigator.Navigation.RenewalToAdvantage(
                    AdvantageState(
                        responseClientDataMyPersonalDataModel = customers,
                        police = state.police,
                        responseRenewalModel = state.responseRenewalModel,
                        price = handler.price,
                    )
                )
            )
            // Skipped if the personal-data lookup throws, so only a successful fetch and
            // navigation return the view model to normal state.
            updateToNormalState()
        }
    }
}
