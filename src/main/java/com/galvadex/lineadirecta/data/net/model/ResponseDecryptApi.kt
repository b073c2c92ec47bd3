/*
 * Holds one nullable string from the JSON key "cadenaEncriptada"; with no default, every
 * constructor call must pass it.
 */
package com.galvadex.lineadirecta.data.net.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ResponseDecryptApi(
    @SerializedName("cadenaEncriptada")
    val decrypted: String?
) : Serializable
