/*
 * Error callback for the periodicity request that opens the error screen, whatever the throwable.
 */
package com.galvadex.lineadirecta.ui.renewal.paymentMethod

import kotlinx.coroutines.CoroutineScope

internal class RenovationPeriodicityErrorHandler(
    private val viewModel: RenewalPaymentMethodViewModel,
) {
    suspend operator fun invoke(scope: CoroutineScope, throwable: Throwable) {
        viewModel.navigateToErrorScreen()
    }
}
