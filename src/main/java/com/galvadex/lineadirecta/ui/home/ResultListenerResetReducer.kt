package com.galvadex.lineadirecta.ui.home

object ResultListenerResetReducer : (HomeState) -> HomeState {
    override fun invoke(it: HomeState): HomeState {
        // Only sets moveToCurrentItem and carries all other state over unchanged.
        return it.copy(
            moveToCurrentItem = true,
        )
    }
}
