/*
 * Wraps one nullable string read from the JSON key "valor", which defaults to empty.
 */
package com.galvadex.lineadirecta.data.net.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ResponseConducTopQrCodeApi(
    @SerializedName("valor") val value: String? = ""
) : Serializable
