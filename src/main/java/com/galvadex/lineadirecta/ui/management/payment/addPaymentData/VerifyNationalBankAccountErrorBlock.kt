/*
 * Handles a failed national verification by first running onNationalAccountError, then opening the
 * error screen; the Throwable itself is not used.
 */
package com.galvadex.lineadirecta.ui.management.payment.addPaymentData

import kotlinx.coroutines.CoroutineScope

internal class VerifyNationalBankAccountErrorBlock(
    private val handler: VerifyNationalBankAccountHandler
) : suspend CoroutineScope.(Throwable) -> Unit {

    override suspend fun invoke(scope: CoroutineScope, error: Throwable) {
        handler.viewModel.onNationalAccountError()
        handler.viewModel.navigateToErrorScreen()
    }
}
