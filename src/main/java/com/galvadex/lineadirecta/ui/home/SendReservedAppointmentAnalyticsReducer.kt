/*
 * Sets reservationConfirmed true, and both WillCallYou reducers set it back to false.
 */
package com.galvadex.lineadirecta.ui.home

object SendReservedAppointmentAnalyticsReducer : (HomeState) -> HomeState {
    override fun invoke(it: HomeState): HomeState {
        return it.copy(reservationConfirmed = true)
    }
}
