/*
 * Loads renewal information for the policy held in the detail state and then navigates to the
 * renewal dashboard with that policy and response. A loading dialog is set as an alternative state
 * while the request runs. Any error from the block is passed to the error lambda, which sets the
 * error state.
 */
package com.galvadex.lineadirecta.ui.police

import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.RequestGetInfoRenewalModel
import com.galvadex.lineadirecta.navigation.ManagementNavigator
import com.galvadex.lineadirecta.state.PoliceDetailState
import com.galvadex.lineadirecta.ui.renewal.RenewalDashboardViewState

import es.babel.easymvvm.core.state.EmaExtraData

import kotlinx.coroutines.Job

internal class NavigateToRenewal(private val viewModel: PoliceDetailViewModel) : (PoliceDetailState) -> Job {
    override fun invoke(state: PoliceDetailState): Job {
        return viewModel.executeUseCaseWithException(
            {
                viewModel.updateToAlternativeState(EmaExtraData(PoliceDetailViewModel.DIALOG_LOADING))
                // A missing policy still produces a request, with an empty reference and the HOME
                // type.
                val renewalData = viewModel.getInfoRenewalUseCase.execute(RequestGetInfoRenewalModel(state.police?.ref ?: "", state.police?.type ?: PoliceModel.Type.HOME))
                // Leaves the loading alternative state before navigating.
                viewModel.updateToNormalState()
                viewModel.navigate(ManagementNavigator.Navigation.ToRenewal(RenewalDashboardViewState(state.police, responseRenewalModel = renewalData)))
            },
            { error ->
                viewModel.updateToErrorState(error)
            }
        )
    }
}
