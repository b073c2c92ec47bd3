/*
 * Resets the dashboard to page index 0 and passes the current user along as that page's data.
 */
package com.galvadex.lineadirecta.ui.home

import com.galvadex.lineadirecta.state.HomeDashboardState

/** Selecciona la página inicial con el usuario actual. */
internal object HomeDashboardViewModelOnActionInit1 : (HomeDashboardState) -> HomeDashboardState {
    override fun invoke(state: HomeDashboardState): HomeDashboardState {
        return state.copy(pageSelected = HomeDashboardState.PageSelected(index = 0, data = state.user))
    }
}
