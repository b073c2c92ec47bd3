/*
 * Puts the renewal dashboard view model into error state with the given Throwable.
 */
package com.galvadex.lineadirecta.ui.renewal

internal class DetailAmountAndReceiptsErrorHandler(private val handler: DetailAmountAndReceiptsHandler) {
    suspend operator fun invoke(it: Throwable) {
        handler.viewModel.updateToErrorState(it)
    }
}
