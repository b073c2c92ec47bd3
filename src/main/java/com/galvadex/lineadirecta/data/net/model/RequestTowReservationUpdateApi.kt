package com.galvadex.lineadirecta.data.net.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Tow reservation update request
 */
data class RequestTowReservationUpdateApi(
    @SerializedName("idServicio")
    val serviceId: String,
    @SerializedName("fechaRealizacion")
    val updatedDate: String
) : Serializable
