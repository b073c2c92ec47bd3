/*
 * Handles a failed receipts flow by putting the view model into its error state.
 */
package com.galvadex.lineadirecta.ui.management.home

import kotlinx.coroutines.CoroutineScope

internal class GoToReceiptsError(
    private val action: GoToReceiptsAction
) {
    suspend fun CoroutineScope.invoke(error: Throwable) {
        action.viewModel.updateToErrorState(error)
    }
}
