/*
 * Pure state transform that selects page index 0 and carries the current user as that page's data.
 */
package com.galvadex.lineadirecta.ui.home

import com.galvadex.lineadirecta.state.HomeDashboardState

internal object HomeDashboardUseCaseGetUserAndInsuranceNormalState:
    (HomeDashboardState) -> HomeDashboardState {
    override fun invoke(state: HomeDashboardState): HomeDashboardState {
        // The copy leaves the user and every other field as they were.
        return state.copy(
            pageSelected = HomeDashboardState.PageSelected(
                index = 0,
                data = state.user
            )
        )
    }
}
