package com.galvadex.lineadirecta.ui.home

import com.galvadex.lineadirecta.state.HomeDashboardState

/** Selecciona la página de contratación de seguros en la barra de pestañas. */
internal object HomeDashboardViewModelOnActionHireInsuranceTabbar1 : (HomeDashboardState) -> HomeDashboardState {
    override fun invoke(state: HomeDashboardState): HomeDashboardState {
        // Only the page is set; user is left at its default, unlike the init page.
        return state.copy(HomeDashboardState.PageSelected(index = 5))
    }
}
