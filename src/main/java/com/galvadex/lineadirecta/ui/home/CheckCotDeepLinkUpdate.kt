/*
 * Reducer that returns a copy of the previous dashboard state with only pageSelected replaced;
 * every other field is carried over unchanged.
 */
package com.galvadex.lineadirecta.ui.home

import com.galvadex.lineadirecta.state.HomeDashboardState

/**
 * Sets the selected page to position 0.
 */
object CheckCotDeepLinkUpdate : (HomeDashboardState) -> HomeDashboardState {
    override fun invoke(previous: HomeDashboardState) = previous
        .copy(pageSelected = HomeDashboardState.PageSelected(index = 0))
}
