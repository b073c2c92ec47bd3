/*
 * Bundles refPoliza, the picture File and a ProgressRequestBody listener for reporting upload
 * progress. All three are non-null and required.
 */
package com.galvadex.lineadirecta.data.net.model

import com.galvadex.lineadirecta.data.net.ProgressRequestBody

import java.io.File
import java.io.Serializable

data class RequestUploadPicturePenaltyLdaApi(

    val refPoliza: String,
    val documento: File,
    val uploadProgressListener: ProgressRequestBody.ProgressListener
) : Serializable
