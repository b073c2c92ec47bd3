/*
 * Handles a verification button tap by taking the supplement or main verification type from the
 * state, sending PENDING to the start flow and CLAIM or RETRY to the claim flow, and doing nothing
 * for any other type.
 */
package com.galvadex.lineadirecta.ui.home

import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.PoliceVehicleModel

class HomeViewModelVerificationButtonLambda(
    private val policeModel: PoliceVehicleModel,
    private val viewModel: HomeViewModel,
    private val isSupplement: Boolean
) : (HomeState) -> Unit {
    override fun invoke(homeState: HomeState) {
        when (when {
            isSupplement -> homeState.supplementVerification.verificationType
            else -> homeState.verificationType
        }) {
            PoliceModel.VerificationType.PENDING -> viewModel.navigateToVerificationStart(policeModel, isSupplement)
            PoliceModel.VerificationType.CLAIM,
            PoliceModel.VerificationType.RETRY -> viewModel.navigateToVerificationClaim(policeModel, isSupplement)
            else -> Unit
        }
        // Supplement taps always send click analytics with the supplement's type, even when no
        // navigation happened.
        if (isSupplement) viewModel.sendVerificationSupplementClickAnalytics(
            homeState.supplementVerification.verificationType
        )
    }
}
