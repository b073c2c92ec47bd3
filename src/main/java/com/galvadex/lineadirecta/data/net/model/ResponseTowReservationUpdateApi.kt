/*
 * Renames the JSON key pkServicio to pkService and keeps result; both can be null.
 */
package com.galvadex.lineadirecta.data.net.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ResponseTowReservationUpdateApi (
    @SerializedName("pkServicio")
    val pkService: String?,
    @SerializedName("result")
    val result: Boolean?
): Serializable
