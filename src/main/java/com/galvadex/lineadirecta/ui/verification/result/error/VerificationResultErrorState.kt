/*
 * Immutable screen state for the verification error result, holding one vehicle police model that
 * defaults to an empty instance.
 */
package com.galvadex.lineadirecta.ui.verification.result.error

import com.galvadex.lineadirecta.domain.model.VerificationVehiclePoliceModel

import es.babel.easymvvm.core.state.EmaBaseState

data class VerificationResultErrorState(
    val verificationVehiclePoliceModel: VerificationVehiclePoliceModel = VerificationVehiclePoliceModel()
): EmaBaseState
