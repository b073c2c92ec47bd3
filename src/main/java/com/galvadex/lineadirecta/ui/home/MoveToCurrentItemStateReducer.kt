/*
 * Clears moveToCurrentItem, which PoliceStateReducer and ResultListenerResetReducer set to true.
 */
package com.galvadex.lineadirecta.ui.home

object MoveToCurrentItemStateReducer : (HomeState) -> HomeState {
    override fun invoke(it: HomeState): HomeState {
        return it.copy(
            moveToCurrentItem = false,
        )
    }

}
