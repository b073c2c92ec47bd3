package com.galvadex.lineadirecta.ui.management.payment.addPaymentData

import kotlinx.coroutines.CoroutineScope

/**
 * Any error while refreshing the policy opens the error screen.
 */
internal class UpdateInsuranceAndNavigateErrorBlock(
    private val handler: UpdateInsuranceAndNavigateHandler
) : suspend CoroutineScope.(Throwable) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, error: Throwable) {
        handler.viewModel.navigateOnInsuranceError()
    }
}
