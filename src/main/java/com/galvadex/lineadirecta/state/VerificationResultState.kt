/*
 * Verification result state in which every field has a default: image is 0 and claimPhotos is
 * null, which is different from an empty list.
 */
package com.galvadex.lineadirecta.state

import com.galvadex.lineadirecta.domain.model.VerificationVehiclePoliceModel
import es.babel.easymvvm.core.state.EmaBaseState

data class VerificationResultState(
    val image: Int = 0,
    val title: String = "",
    val subTitle: String ="",
    val verificationVehiclePoliceModel: VerificationVehiclePoliceModel = VerificationVehiclePoliceModel(),
    val claimPhotos: List<String>? = null
) : EmaBaseState
