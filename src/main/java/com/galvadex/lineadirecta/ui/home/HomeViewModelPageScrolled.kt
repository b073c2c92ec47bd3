/*
 * Returns a copy of the state whose policeSelected holds the page position given at construction.
 */
package com.galvadex.lineadirecta.ui.home

class HomeViewModelPageScrolled(private val position: Int) : (HomeState) -> HomeState {
    override fun invoke(homeState: HomeState): HomeState {
        return homeState.copy(policeSelected = position)
    }
}
