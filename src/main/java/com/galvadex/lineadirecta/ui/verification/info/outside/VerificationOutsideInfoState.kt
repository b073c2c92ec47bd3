package com.galvadex.lineadirecta.ui.verification.info.outside

import com.galvadex.lineadirecta.domain.model.VerificationVehiclePoliceModel
import com.galvadex.lineadirecta.ui.verification.distributor.VerificationDistributorState

import es.babel.easymvvm.core.state.EmaBaseState

/***
 * State for verification outside info screen
 */

data class VerificationOutsideInfoState(
    val distributorState: VerificationDistributorState = VerificationDistributorState(),
    val verificationPoliceModel: VerificationVehiclePoliceModel = VerificationVehiclePoliceModel(),
    val activeModel: Boolean = false,
    val intents: Int = 0
): EmaBaseState
