/*
 * Gson request body for a motorcycle technical cancellation: the car request's fields plus four
 * indicator flags, each written under its @SerializedName key.
 */
package com.galvadex.lineadirecta.data.net.model.technical_cancellation

import com.google.gson.annotations.SerializedName

/**
 * Defaults cover channelNumber ("1010"), version ("0") and indexWeb ("W"); paymentIndex, indexDate
 * and indexHour have none, so every call must set all three.
 */
data class RequestTechnicalCancellationMotoApi(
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
    val version: String = "0",
    @SerializedName("indCambioFPago")
    val paymentIndex: String,
    @SerializedName("indCambioFecha")
    val indexDate: String,
    @SerializedName("indCambioHora")
    val indexHour: String,
    @SerializedName("indSalaWeb")
    val indexWeb: String = "W"
)
