/*
 * Opens the management screen for the current policy. It first refreshes the policy held in the
 * normal state, then sends vehicle and home policies to their own management destinations.
 */
package com.galvadex.lineadirecta.ui.police

import com.galvadex.lineadirecta.domain.model.PoliceHomeModel
import com.galvadex.lineadirecta.domain.model.PoliceVehicleModel
import com.galvadex.lineadirecta.navigation.ManagementNavigator
import com.galvadex.lineadirecta.ui.management.home.ManagementHomeState
import com.galvadex.lineadirecta.ui.management.motor.ManagementMotorState

class MyPoliceHandler(
    private val viewModel: PoliceDetailViewModel
) {
    operator fun invoke() {
        viewModel.updateToNormalState {
            // Looks up the latest policy by ref, using an empty ref when there is none; a null
            // lookup keeps the existing policy.
            it.copy(police = viewModel.clientManager.getLastPolice(it.police?.ref.orEmpty()) ?: it.police)
        }
        viewModel.checkDataState { it.police }?.run {
            // A policy of any other type matches no branch, and nothing is navigated.
            when (this) {
                is PoliceVehicleModel -> viewModel.navigate(
                    ManagementNavigator.Navigation.Motor(
                        ManagementMotorState(this)
                    )
                )
                is PoliceHomeModel -> viewModel.navigate(
                    ManagementNavigator.Navigation.Home(
                        ManagementHomeState(this)
                    )
                )
            }
        }
    }
}
