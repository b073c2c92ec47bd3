/*
 * Handler for receipts failures: it passes the throwable to the view model's updateToErrorState
 * and leaves the scope unused.
 */
package com.galvadex.lineadirecta.ui.management.home

import kotlinx.coroutines.CoroutineScope

internal class ReceiptsError(
    private val action: ReceiptsAction,
) : suspend (CoroutineScope, Throwable) -> Unit {

    override suspend fun invoke(
        coroutineScope: CoroutineScope,
        error: Throwable
    ) {
        action.viewModel.updateToErrorState(error)
    }

}
