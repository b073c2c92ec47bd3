/*
 * Starts the payment-methods flow for a home state by passing a PaymentMethodsRequest and a
 * PaymentMethodsError to the view model, returning the Job.
 */
package com.galvadex.lineadirecta.ui.management.home

import kotlinx.coroutines.Job

internal class PaymentMethodsAction(
    val viewModel: ManagementHomeViewModel,
) : (ManagementHomeState) -> Job {

    override fun invoke(state: ManagementHomeState) = viewModel.executeUseCaseWithException(
        PaymentMethodsRequest(this, state),
        PaymentMethodsError(this)
    )

}
