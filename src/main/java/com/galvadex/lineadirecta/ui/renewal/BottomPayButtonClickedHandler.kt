/*
 * Turns a pay-button tap into a coroutine Job that runs payRenewal on the current state, sending
 * any thrown error to onPayRenewalError.
 */
package com.galvadex.lineadirecta.ui.renewal

import kotlinx.coroutines.Job

internal class BottomPayButtonClickedHandler(private val viewModel: RenewalDashboardViewModel):
    (RenewalDashboardViewState) -> Job {
    override fun invoke(state: RenewalDashboardViewState): Job {
        return viewModel.executeUseCaseWithException(block = { viewModel.payRenewal(state) }, exceptionBlock = { viewModel.onPayRenewalError(it) })
    }

}
