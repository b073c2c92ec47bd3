/*
 * Fetches renewal info for the current policy's reference and type, stores it and switches the
 * view to normal state. The coroutine Job is returned so the caller can hold or cancel the
 * request. On failure the view shows the DIALOG_UPSS alternative state carrying the policy type.
 */
package com.galvadex.lineadirecta.ui.renewal

import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.RequestGetInfoRenewalModel

import es.babel.easymvvm.core.state.EmaExtraData

import kotlinx.coroutines.Job

class UpdateRenewalAction(
    private val viewModel: RenewalDashboardViewModel
) : (RenewalDashboardViewState) -> Job {
    override fun invoke(state: RenewalDashboardViewState): Job {
        return viewModel.executeUseCaseWithException({
            viewModel.updateToAlternativeState(
                EmaExtraData(
                    RenewalDashboardViewModel.LOADING
                )
            )
            // With no policy the request uses an empty reference and type HOME, unlike the CAR
            // default used on failure.
            val response = viewModel.getInfoRenewalUseCase.execute(
                RequestGetInfoRenewalModel(
                    state.police?.ref ?: "",
                    state.police?.type ?: PoliceModel.Type.HOME
                )
            )
            viewModel.updateToNormalState {
                copy(
                    responseRenewalModel = response
                )
            }
        }) {
            // Failures show alternative state 12, not the error state, falling back to
            // CAR.
            viewModel.updateToAlternativeState(
                EmaExtraData(
                    RenewalDashboardViewModel.DIALOG_UPSS,
                    state.police?.type ?: PoliceModel.Type.CAR
                )
            )
        }
    }

}
