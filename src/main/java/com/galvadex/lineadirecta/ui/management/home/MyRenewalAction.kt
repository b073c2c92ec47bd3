/*
 * Starts the renewal flow for a home state by passing a renewal request and a MyRenewalError
 * handler to the view model, returning the Job.
 */
package com.galvadex.lineadirecta.ui.management.home

import kotlinx.coroutines.Job

internal class MyRenewalAction(
    val viewModel: ManagementHomeViewModel,
) : (ManagementHomeState) -> Job {

    override fun invoke(state: ManagementHomeState) = viewModel.executeUseCaseWithException(
        { with(OnActionMyRenewalRequest(this@MyRenewalAction, state)) { invoke() } },
        MyRenewalError(this)
    )

}
