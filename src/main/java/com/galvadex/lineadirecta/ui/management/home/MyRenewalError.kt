/*
 * Handler for renewal failures: it passes each throwable to the view model's updateToErrorState
 * and does not use the scope.
 */
package com.galvadex.lineadirecta.ui.management.home

import kotlinx.coroutines.CoroutineScope

internal class MyRenewalError(
    private val action: MyRenewalAction,
) : suspend (CoroutineScope, Throwable) -> Unit {

    override suspend fun invoke(
        coroutineScope: CoroutineScope,
        error: Throwable
    ) {
        action.viewModel.updateToErrorState(error)
    }

}
