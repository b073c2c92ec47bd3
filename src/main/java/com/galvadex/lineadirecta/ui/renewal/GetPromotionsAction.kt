/*
 * Loads promotions for the state's police through the view model, sending any failure to its error
 * state.
 */
package com.galvadex.lineadirecta.ui.renewal

import com.galvadex.lineadirecta.domain.model.PoliceModel

internal class GetPromotionsAction(
    private val viewModel: RenewalDashboardViewModel
) : (RenewalDashboardViewState) -> PoliceModel? {

    /**
     * Returns the police, or null without loading anything when the state has none.
     */
    override fun invoke(state: RenewalDashboardViewState) = state.police?.also { police ->
        viewModel.executeSessionUseCaseWithException(
            { viewModel.loadPromotions(police, state) },
            {
                viewModel.updateToErrorState(it)
            }
        )
    }
}
