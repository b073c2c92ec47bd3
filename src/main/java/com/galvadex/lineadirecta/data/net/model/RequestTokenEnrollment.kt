package com.galvadex.lineadirecta.data.net.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * DTO Request token enrollment
 */
data class RequestTokenEnrollment(
    @SerializedName("token")
    val token: String,
    @SerializedName("tokenCaducado")
    val expiredToken: String,
    @SerializedName("idioma")
    val language: String,
    @SerializedName("datosDispositivo")
    val deviceData: RequestDeviceData
) : Serializable
