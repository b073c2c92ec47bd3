/*
 * Reacts to a dashboard state by selecting the first page for the user, then asking the toolbar
 * view model to rebuild the tab bar from the user's policies.
 */
package com.galvadex.lineadirecta.ui.home

import com.galvadex.lineadirecta.state.HomeDashboardState

internal class HomeDashboardUseCaseGetUserAndInsuranceLambda(
    internal val viewModel: HomeDashboardViewModel
) : (HomeDashboardState) -> Unit {
    override fun invoke(state: HomeDashboardState) {
        // This policy list is captured here and handed to the tab bar lambda below.
        val insurance = state.user.polices
        viewModel.updateToNormalState(
            HomeDashboardUseCaseGetUserAndInsuranceNormalState
        )
        viewModel.mainToolbarsVm.onActionUpdateTabbar(
            HomeDashboardUseCaseGetUserAndInsuranceTabbarLambda(this, insurance)
        )
    }
}
