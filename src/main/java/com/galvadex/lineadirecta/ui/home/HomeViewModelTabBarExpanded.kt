package com.galvadex.lineadirecta.ui.home

class HomeViewModelTabBarExpanded(private val expanded: Boolean) : (HomeState) -> HomeState {
    /**
     * Collapsing keeps the profile menu as it was.
     */
    override fun invoke(homeState: HomeState): HomeState {
        // Expanding the tab bar closes the profile menu
        return homeState.copy(expandedProfileMenu = if (expanded) false else homeState.expandedProfileMenu)
    }
}
