/*
 * Request body pairing a string to decrypt with its type, sent as cadena and emisor.
 */
package com.galvadex.lineadirecta.data.net.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class RequestDecryptApi (
    @SerializedName("cadena")
    val toDecrypt:  String,
    @SerializedName("emisor")
    val type: String
):Serializable
