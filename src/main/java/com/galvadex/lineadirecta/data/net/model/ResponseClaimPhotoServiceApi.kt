/*
 * Holds a claim photo check reply, with Gson mapping luminosidad, vistas and mensajeError onto
 * luminosity, views and errMessage, each defaulting to an empty string.
 */
package com.galvadex.lineadirecta.data.net.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ResponseClaimPhotoServiceApi(
    @SerializedName("luminosidad")
    var luminosity: String? = "",
    @SerializedName("vistas")
    var views: String? = "",
    @SerializedName("mensajeError")
    var errMessage: String? = ""
) : Serializable
