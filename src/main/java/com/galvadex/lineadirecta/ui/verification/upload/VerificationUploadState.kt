/*
 * Holds the immutable state of the verification upload step: vehicle and police data, the photos
 * queued for upload, the distributor sub-state and the upload outcome flags.
 */
package com.galvadex.lineadirecta.ui.verification.upload

import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.VerificationPhotoModel
import com.galvadex.lineadirecta.domain.model.VerificationVehiclePoliceModel
import com.galvadex.lineadirecta.ui.verification.distributor.VerificationDistributorState

import es.babel.easymvvm.core.state.EmaBaseState

data class VerificationUploadState(
    val verificationVehiclePoliceModel: VerificationVehiclePoliceModel = VerificationVehiclePoliceModel(),
    val picturesToUpload: List<VerificationPhotoModel> = listOf(),
    val distributorState: VerificationDistributorState = VerificationDistributorState(),
    val claimPhotos: List<String>? = null,
    val uploadPhotosFinished: Boolean = false,
    val progress: Int = 0,
    val isRetry: Boolean = false,
    val policeModel: PoliceModel? = null
) : EmaBaseState
