/*
 * Holds the two models this screen reads: the distributor state, whose claim photos supply the
 * listed reasons, and the police model passed on to the verification form. Both default to freshly
 * constructed instances.
 */
package com.galvadex.lineadirecta.ui.verification.info.documentation

import com.galvadex.lineadirecta.domain.model.VerificationVehiclePoliceModel
import com.galvadex.lineadirecta.ui.verification.distributor.VerificationDistributorState

import es.babel.easymvvm.core.state.EmaBaseState

data class VerificationDocumentationInfoViewState(
    val distributorState: VerificationDistributorState = VerificationDistributorState(),
    val verificationPoliceModel: VerificationVehiclePoliceModel = VerificationVehiclePoliceModel()
): EmaBaseState
