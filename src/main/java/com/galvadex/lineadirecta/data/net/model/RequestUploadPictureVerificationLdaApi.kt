/*
 * Holds what one verification photo upload needs: text fields, coordinates as Strings, the image
 * File and a ProgressRequestBody.ProgressListener for the upload.
 */
package com.galvadex.lineadirecta.data.net.model

import com.galvadex.lineadirecta.data.net.ProgressRequestBody
import java.io.File
import java.io.Serializable

data class RequestUploadPictureVerificationLdaApi(

    val matricula: String,
    val nombre: String,
    val latitude: String,
    val longitude: String,
    val result: String,
    val intents: String,
    val foto: File,
    val uploadProgressListener: ProgressRequestBody.ProgressListener

) : Serializable
