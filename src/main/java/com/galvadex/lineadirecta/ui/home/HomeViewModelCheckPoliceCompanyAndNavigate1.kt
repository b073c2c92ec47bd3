/*
 * Stateless reducer that sets isReadyForNavigate to true on a copy of the incoming HomeState and
 * leaves all other fields as they were.
 */
package com.galvadex.lineadirecta.ui.home

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

private object HomeViewModelCheckPoliceCompanyAndNavigate1 : Lambda<HomeState>(1), Function1<HomeState, HomeState> {
    override fun invoke(receiver: HomeState): HomeState {
        return receiver.copy(isReadyForNavigate = true)
    }
}
