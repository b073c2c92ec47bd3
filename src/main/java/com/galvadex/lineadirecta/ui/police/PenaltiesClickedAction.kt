/*
 * Handles a tap on penalties by loading the penalties of the current vehicle police through the
 * view model's use case. It then returns the screen to its normal state and navigates to the
 * penalties screen with the result. Failures put the view model into its error state.
 */
package com.galvadex.lineadirecta.ui.police

import com.galvadex.lineadirecta.domain.model.GetPenaltiesModel
import com.galvadex.lineadirecta.domain.model.PoliceVehicleModel
import com.galvadex.lineadirecta.navigation.ManagementNavigator
import com.galvadex.lineadirecta.state.PoliceDetailState
import com.galvadex.lineadirecta.ui.penalty.penalties.PenaltiesState

import kotlinx.coroutines.Job

class PenaltiesClickedAction(private val viewModel: PoliceDetailViewModel) : (PoliceDetailState) -> Job {
    override fun invoke(it: PoliceDetailState): Job {

        // The state's police must be a PoliceVehicleModel, because this cast runs before the use
        // case is launched.
        val vehicle = it.police as PoliceVehicleModel

        return viewModel.executeUseCaseWithException({

            // The request combines the police ref and its renewal and variation sequence numbers
            // with the vehicle type and plate.
            val penalties = viewModel.getPenaltiesUseCase.execute(
                GetPenaltiesModel(
                    refPolice = it.police.ref,
                    indVehicle = vehicle.type,
                    numsecRenov = it.police.numsecRenov,
                    plate = vehicle.plate,
                    numsecVar = it.police.numSecVar
                )
            )

            viewModel.updateToNormalState()
            viewModel.navigate(
                ManagementNavigator.Navigation.PenaltiesFromPolice(
                    PenaltiesState(
                        responsePenalties = penalties,
                        police = (it.police as PoliceVehicleModel)
                    )
                )
            )

        },
            {
                viewModel.updateToErrorState(it)
            }
        )

    }
}
