/*
 * Runs the receipts flow through the view model, with GoToReceiptsRequest doing the work and
 * GoToReceiptsError handling anything it throws.
 */
package com.galvadex.lineadirecta.ui.management.home

import kotlinx.coroutines.Job

internal class GoToReceiptsAction(
    val viewModel: ManagementHomeViewModel
) {
    fun invoke(state: ManagementHomeState): Job {
        return viewModel.executeUseCaseWithException(
            { with(GoToReceiptsRequest(this@GoToReceiptsAction, state)) { invoke() } },
            { error -> with(GoToReceiptsError(this@GoToReceiptsAction)) { invoke(error) } }
        )
    }
}
