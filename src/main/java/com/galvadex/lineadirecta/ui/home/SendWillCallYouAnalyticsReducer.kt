package com.galvadex.lineadirecta.ui.home

object SendWillCallYouAnalyticsReducer : (HomeState) -> HomeState {
    override fun invoke(it: HomeState): HomeState {
        // Clears reservationConfirmed. Among these reducers, only
        // SendReservedAppointmentAnalyticsReducer sets it true.
        return it.copy(reservationConfirmed = false)
    }
}
