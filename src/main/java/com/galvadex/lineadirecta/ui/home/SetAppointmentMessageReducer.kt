/*
 * Replaces appointmentMessage with the message given at construction and leaves the other fields
 * unchanged.
 */
package com.galvadex.lineadirecta.ui.home

internal class SetAppointmentMessageReducer(private val message: String) : (HomeState) -> HomeState {
    override fun invoke(it: HomeState): HomeState {
        return it.copy(appointmentMessage = message)
    }
}
