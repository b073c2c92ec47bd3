/*
 * Immutable view state for the verification intro screen. Its defaults are an empty police model,
 * no pending photos, not from login, a zero photo limit and no police model.
 */
package com.galvadex.lineadirecta.ui.verification.intro

import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.VerificationVehiclePoliceModel

import es.babel.easymvvm.core.state.EmaBaseState

data class VerificationIntroState(
    val verificationPoliceModel: VerificationVehiclePoliceModel = VerificationVehiclePoliceModel(),
    val pendingPhotos: List<String> = emptyList(),
    val isFromLogin: Boolean = false,
    val maxPendingVerificationPhotoCount: Int = 0,
    val policeModel: PoliceModel? = null
) : EmaBaseState
