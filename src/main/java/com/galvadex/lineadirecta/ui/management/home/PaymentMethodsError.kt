/*
 * Handler for payment-methods failures: it passes the throwable to the view model's
 * updateToErrorState and ignores the coroutine scope.
 */
package com.galvadex.lineadirecta.ui.management.home

import kotlinx.coroutines.CoroutineScope

internal class PaymentMethodsError(
    private val action: PaymentMethodsAction,
) : suspend (CoroutineScope, Throwable) -> Unit {

    override suspend fun invoke(
        coroutineScope: CoroutineScope,
        error: Throwable
    ) {
        action.viewModel.updateToErrorState(error)
    }

}
