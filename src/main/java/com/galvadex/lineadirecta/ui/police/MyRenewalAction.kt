/*
 * Starts the renewal flow for a police detail state through the view model. Success goes to
 * MyRenewalHandler and failures go to MyRenewalErrorHandler.
 */
package com.galvadex.lineadirecta.ui.police

import com.galvadex.lineadirecta.state.PoliceDetailState

import kotlinx.coroutines.Job

class MyRenewalAction(val viewModel: PoliceDetailViewModel) : (PoliceDetailState) -> Job {
    override operator fun invoke(it: PoliceDetailState): Job {
        return viewModel.executeUseCaseWithException(
            { MyRenewalHandler(this@MyRenewalAction, it)() },
            { MyRenewalErrorHandler(this@MyRenewalAction)(it) }
        )
    }
}
