/*
 * Runs the renewal check for the given motor state inside the view model's exception-guarded
 * executor, sending any thrown error to the error state.
 */
package com.galvadex.lineadirecta.ui.management.motor

import kotlinx.coroutines.Job

/** onActionMyRenewal */
internal class ManagementMotorViewModelOnActionMyRenewal(private val viewModel: ManagementMotorViewModel) :
    Function1<ManagementMotorState, Job> {
    override operator fun invoke(state: ManagementMotorState) = viewModel.executeUseCaseWithException(
        { RenewalCheckAction(viewModel, state)() },
        { viewModel.updateToErrorState(it) },
    )
}
