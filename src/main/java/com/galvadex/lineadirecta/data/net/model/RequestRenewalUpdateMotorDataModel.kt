/*
 * Holds eleven String fields, each bound by SerializedName to its JSON key. The key casing differs
 * from RequestRenewalUpdateHomeDataModel: numSecVar and polRef here, numsecVar and polref there.
 */
package com.galvadex.lineadirecta.data.net.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * As a data class it gets equals, hashCode, copy and toString over all eleven properties.
 */
data class RequestRenewalUpdateMotorDataModel(
    @SerializedName("codCotRenov")
    val codCotRenovation: String,

    @SerializedName("versionCodCotRenov")
    val CodCotRenovationVersion: String,

    @SerializedName("fechaEntradaVigor")
    val effectiveDate: String,

    @SerializedName("horaEntradaVigor")
    val effectiveHour: String,

    @SerializedName("cod3TipoPago")
    val cod3TipoPago: String,

    @SerializedName("clvProducto")
    val clvProducto: String,

    @SerializedName("indVehiculo")
    val indVehiculo: String,

    @SerializedName("numSecVar")
    val numSecVar: String,

    @SerializedName("numSecRenov")
    val numSecRenov: String,

    @SerializedName("polRef")
    val polRef: String,

    @SerializedName("indRenovacion")
    val indRenewal: String

):Serializable
