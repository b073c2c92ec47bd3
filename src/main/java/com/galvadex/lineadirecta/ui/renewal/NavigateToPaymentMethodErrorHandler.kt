/*
 * Puts the renewal dashboard view model into error state using the given Throwable.
 */
package com.galvadex.lineadirecta.ui.renewal

internal class NavigateToPaymentMethodErrorHandler(private val handler: NavigateToPaymentMethodHandler) {
    suspend operator fun invoke(it: Throwable) {
        handler.viewModel.updateToErrorState(it)
    }
}
