/*
 * Reducer that toggles expandedProfileMenu on a copy of the given HomeState and also writes the
 * new value into the shared expand ref, so the caller can read it afterward.
 */
package com.galvadex.lineadirecta.ui.home

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/**
 * Update the state when user change expanded profile menu status
 */
private class HomeViewModelChangeDataExpandedProfileMenu1(
    private val expand: Ref.BooleanRef
) : Lambda<HomeState>(1), Function1<HomeState, HomeState> {
    override fun invoke(receiver: HomeState): HomeState {
        // The flag comes from the incoming state, so true gives false.
        expand.element = !receiver.expandedProfileMenu
        return receiver.copy(expandedProfileMenu = expand.element)
    }
}
