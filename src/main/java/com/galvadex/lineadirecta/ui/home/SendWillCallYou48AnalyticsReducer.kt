package com.galvadex.lineadirecta.ui.home

object SendWillCallYou48AnalyticsReducer : (HomeState) -> HomeState {
    override fun invoke(it: HomeState): HomeState {
        // Sets sendReservedAppointmentAnalytics false, the same result as
        // SendWillCallYouAnalyticsReducer.
        return it.copy(sendReservedAppointmentAnalytics = false)
    }
}
