/*
 * Navigates from home to the verification intro screen, building its VerificationIntroState from
 * the police model and client captured at construction; the HomeState given to invoke is not read.
 */
package com.galvadex.lineadirecta.ui.home

import com.galvadex.lineadirecta.domain.model.ClientModel
import com.galvadex.lineadirecta.domain.model.PoliceVehicleModel
import com.galvadex.lineadirecta.domain.model.VerificationVehiclePoliceModel
import com.galvadex.lineadirecta.navigation.HomeNavigator
import com.galvadex.lineadirecta.ui.verification.intro.VerificationIntroState

class HomeViewModelIntroVerificationLambda(
    private val user: ClientModel,
    private val viewModel: HomeViewModel,
    private val policeModel: PoliceVehicleModel
) : (HomeState) -> Unit {
    override fun invoke(homeState: HomeState) {
        // The verification model combines ref, plate and stateCode from the police model with the
        // client's document, while the pending photos, the maximum photo count and the whole
        // police model travel alongside it in the intro state.
        viewModel.navigate(
            HomeNavigator.Navigation.FromHomeToVerificationIntro(
                VerificationIntroState(
                    verificationPoliceModel = VerificationVehiclePoliceModel(
                        ref = policeModel.ref,
                        plate = policeModel.plate,
                        document = user.document,
                        stateCode = policeModel.stateCode
                    ),
                    pendingPhotos = policeModel.pendingPhotos,
                    maxPendingVerificationPhotoCount = policeModel.maxPendingVerificationPhotoCount,
                    policeModel = policeModel
                )
            )
        )
    }
}
