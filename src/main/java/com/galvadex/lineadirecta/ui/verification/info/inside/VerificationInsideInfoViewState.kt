package com.galvadex.lineadirecta.ui.verification.info.inside

import com.galvadex.lineadirecta.domain.model.VerificationVehiclePoliceModel
import com.galvadex.lineadirecta.ui.verification.distributor.VerificationDistributorState

import es.babel.easymvvm.core.state.EmaBaseState

/***
 * State for verification inside info screen
 */

data class VerificationInsideInfoViewState(
    val distributorState: VerificationDistributorState = VerificationDistributorState(),
    val verificationPoliceModel: VerificationVehiclePoliceModel = VerificationVehiclePoliceModel()
): EmaBaseState
