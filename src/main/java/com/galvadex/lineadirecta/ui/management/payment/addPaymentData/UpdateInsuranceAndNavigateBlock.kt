package com.galvadex.lineadirecta.ui.management.payment.addPaymentData

import kotlinx.coroutines.CoroutineScope

/**
 * Refreshes the policy's bank data with the state captured by the handler, then navigates.
 */
internal class UpdateInsuranceAndNavigateBlock(
    private val handler: UpdateInsuranceAndNavigateHandler,
    private val state: EditPaymentDataState
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        handler.viewModel.updateInsuranceAndNavigate(state)
    }
}
