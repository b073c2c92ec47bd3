/*
 * Reducer that ends the refreshing state and moves currentItem to the value captured when it was
 * built. Both changes go into one copy of the incoming HomeState.
 */
package com.galvadex.lineadirecta.ui.home

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

/**
 * Update the state when force refresh finished
 */
private class HomeViewModelForceRefreshSuccess1(
    private val currentItem: Int
) : Lambda<HomeState>(1), Function1<HomeState, HomeState> {
    override fun invoke(receiver: HomeState): HomeState {
        return receiver.copy(isRefreshing = false, currentItem = currentItem)
    }
}
