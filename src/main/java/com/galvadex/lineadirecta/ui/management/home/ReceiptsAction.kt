/*
 * Starts the receipts flow for a home state by passing a ReceiptsRequest and a ReceiptsError to
 * the view model, returning the Job.
 */
package com.galvadex.lineadirecta.ui.management.home

import kotlinx.coroutines.Job

internal class ReceiptsAction(
    val viewModel: ManagementHomeViewModel,
) : (ManagementHomeState) -> Job {

    override fun invoke(state: ManagementHomeState) = viewModel.executeUseCaseWithException(
        ReceiptsRequest(this, state),
        ReceiptsError(this)
    )

}
