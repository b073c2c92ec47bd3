package com.galvadex.lineadirecta.ui.home

object SendWillCallYou48AnalyticsReducer : (HomeState) -> HomeState {
    override fun invoke(it: HomeState): HomeState {
        // Sets reservationConfirmed false, the same result as
        // SendWillCallYouAnalyticsReducer.
        return it.copy(reservationConfirmed = false)
    }
}
