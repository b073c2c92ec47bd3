/*
 * Reducer that flips expandedProfileMenu in a copy of the given HomeState and keeps the new value
 * in the expand ref, which the caller shares.
 */
package com.galvadex.lineadirecta.ui.home

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/**
 * Update the state when user change expanded profile menu status
 */
private class HomeViewModelChangeDataExpandedProfileMenu2(
    private val expand: Ref.BooleanRef
) : Lambda<HomeState>(1), Function1<HomeState, HomeState> {
    override fun invoke(receiver: HomeState): HomeState {
        // The toggle is based on the incoming state, not on the old ref value.
        expand.element = !receiver.expandedProfileMenu
        return receiver.copy(expandedProfileMenu = expand.element)
    }
}
