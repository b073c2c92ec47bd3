/*
 * Stateless reducer that sets isAmendSignaturePending to true on a copy of the incoming HomeState
 * and leaves the other fields unchanged.
 */
package com.galvadex.lineadirecta.ui.home

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

private object HomeViewModelGetAppointmentData21 : Lambda<HomeState>(1), Function1<HomeState, HomeState> {
    override fun invoke(receiver: HomeState): HomeState {
        return receiver.copy(isAmendSignaturePending = true)
    }
}
