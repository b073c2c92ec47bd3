/*
 * Both photo check states default to PhotoVerificationState.OK; errMessage is nullable but starts
 * as an empty string.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

data class ResponseClaimPhotoServiceModel (
    var luminosity: PhotoVerificationState = PhotoVerificationState.OK ,
    var views: PhotoVerificationState = PhotoVerificationState.OK,
    var errMessage: String? = ""
): Serializable
