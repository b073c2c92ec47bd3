/*
 * Pairs an expediente value with the File to upload and a ProgressRequestBody listener for upload
 * progress. None of them may be null.
 */
package com.galvadex.lineadirecta.data.net.model

import com.galvadex.lineadirecta.data.net.ProgressRequestBody

import java.io.File
import java.io.Serializable

data class RequestUploadPenaltyDetailImageLdaApi(

    val expediente: String,
    val documento: File,
    val uploadProgressListener: ProgressRequestBody.ProgressListener
) : Serializable
