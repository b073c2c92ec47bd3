/*
 * Opens the promotions screen for the policy held in the state, after fetching the user's personal
 * data through the view model's session use case. With no policy in the state, nothing is started
 * and null is returned. Otherwise the request is launched and the policy is returned. The loading
 * dialog is shown before the fetch, and is hidden after the state returns to normal and before
 * navigating. A failure goes to the error state.
 */
package com.galvadex.lineadirecta.ui.management.motor

import com.galvadex.lineadirecta.domain.model.PoliceVehicleModel
import com.galvadex.lineadirecta.ui.promotions.PromotionsState
import es.babel.easymvvm.core.state.EmaExtraData

internal class ManagementMotorPromotionsAction(
    private val viewModel: ManagementMotorViewModel
): (ManagementMotorState) -> PoliceVehicleModel? {
    override fun invoke(state: ManagementMotorState): PoliceVehicleModel? {
        // Read once into a local, so the null check and the returned value use the same object.
        val police = state.policeModel
        return if (police != null) {
            viewModel.executeSessionUseCaseWithException(
                block = {
                    viewModel.updateToAlternativeState(EmaExtraData(ManagementMotorViewModel.SHOW_DIALOG_LOADING))
                    val resultModel = viewModel.getMyPersonalDataUseCase.execute(Unit)
                    viewModel.updateToNormalState()
                    viewModel.updateToAlternativeState(EmaExtraData(ManagementMotorViewModel.HIDE_DIALOG_LOADING))
                    viewModel.navigate(ManagementMotorNavigator.Navigation.PromotionsFromMotor(
                        PromotionsState(
                            personalData = resultModel,
                            policeVehicleModel = state.policeModel,
                            motorInsurance = state.managementMotorModel.vehicleData.indRenovacion
                        )
                    ))
                },
                exceptionBlock = {
                    viewModel.updateToErrorState(it)
                }
            )
            police
        } else {
            null
        }
    }
}
