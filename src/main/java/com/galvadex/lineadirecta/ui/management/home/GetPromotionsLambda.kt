/*
 * Opens the promotions screen for the selected policy after loading the user's personal data. When
 * the state holds a policy, it runs inside the view model's session-aware runner: it shows the
 * loading dialog, fetches personal data, returns to the normal state, hides the dialog and
 * navigates with a PromotionsState. Errors go to the error state.
 */
package com.galvadex.lineadirecta.ui.management.home

import com.galvadex.lineadirecta.domain.model.PoliceHomeModel
import com.galvadex.lineadirecta.navigation.ManagementNavigator
import com.galvadex.lineadirecta.ui.promotions.PromotionsState

import es.babel.easymvvm.core.state.EmaExtraData

internal class GetPromotionsLambda(
    private val viewModel: ManagementHomeViewModel
) : (ManagementHomeState) -> PoliceHomeModel? {
    override fun invoke(state: ManagementHomeState): PoliceHomeModel? {
        // With no selected policy, nothing is fetched or shown, and the lambda returns null.
        state.policeModel?.let {
            viewModel.executeSessionUseCaseWithException(
                {
                    viewModel.updateToAlternativeState(EmaExtraData(ManagementHomeViewModel.SHOW_DIALOG_LOADING))
                    val response = viewModel.getMyPersonalDataUseCase.execute(Unit)
                    viewModel.updateToNormalState()
                    viewModel.updateToAlternativeState(EmaExtraData(ManagementHomeViewModel.HIDE_DIALOG_LOADING))
                    // homeInsurance takes the home model's indRenovacion value unchanged.
                    viewModel.navigate(
                        ManagementNavigator.Navigation.PromotionsFromHome(
                            PromotionsState(
                                policeModel = state.policeModel,
                                personalData = response,
                                homeInsurance = state.managementHomeModel.indRenovacion
                            )
                        )
                    )
                },
                { exception ->
                    viewModel.updateToErrorState(exception)
                }
            )
        }
        return state.policeModel
    }
}
