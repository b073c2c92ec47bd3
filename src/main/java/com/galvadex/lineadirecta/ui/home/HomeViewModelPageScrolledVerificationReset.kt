/*
 * Returns a state copy that resets the main verification type to NO_VERIFICATION, the supplement
 * verification to a fresh default and the appointment type to UNKNOWN, and also forces
 * isSupplementVisible to true.
 */
package com.galvadex.lineadirecta.ui.home

import com.galvadex.lineadirecta.domain.model.AppointmentVerificationType
import com.galvadex.lineadirecta.domain.model.PoliceModel

object HomeViewModelPageScrolledVerificationReset : (HomeState) -> HomeState {
    override fun invoke(homeState: HomeState): HomeState {
        return homeState.copy(
            verificationType = PoliceModel.VerificationType.NO_VERIFICATION,
            isSupplementVisible = true,
            supplementVerification = PoliceModel.SupplementVerification(),
            appointmentVerificationType = AppointmentVerificationType.UNKNOWN
        )
    }
}
