/*
 * Gson request body for a car technical cancellation, writing each Kotlin property under the JSON
 * key named in its @SerializedName.
 */
package com.galvadex.lineadirecta.data.net.model.technical_cancellation

import com.google.gson.annotations.SerializedName

/**
 * Only channelNumber ("1010") and version ("0") have defaults, so callers may omit them; all other
 * fields are required and non-null.
 */
data class RequestTechnicalCancellationCarApi(
    @SerializedName("codNuevaFormaPago")
    val code: String,
    @SerializedName("nuevaFechaVigor")
    val date: String,
    @SerializedName("nuevaHoraVigor")
    val time: String,
    @SerializedName("numCanal")
    val channelNumber: String = "1010",
    @SerializedName("numsecRenov")
    val renovationNumber: String,
    @SerializedName("numsecVar")
    val varNumber: String,
    @SerializedName("polref")
    val policeReference: String,
    @SerializedName("usuario")
    val user: String,
    @SerializedName("versionCot")
    val version: String = "0"
)
