/*
 * Holds nine String fields for a JSON body. Gson writes each field under the key in its
 * SerializedName annotation, not under the Kotlin property name, so renaming a property leaves the
 * wire format unchanged.
 */
package com.galvadex.lineadirecta.data.net.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every field is a non-null String. Gson can build objects without calling the constructor, so a
 * missing JSON key can still leave a field null at runtime.
 */
data class RequestRenewalUpdateHomeDataModel(
    @SerializedName("clvAvisoSupervision")
    val supervisionWarning: String,

    @SerializedName("cod3TipoPago")
    val codPayType: String,

    @SerializedName("cod3TipoPagoOrigen")
    val codPayTypeOrigin: String,

    @SerializedName("fechaOrigen")
    val dateOrigin: String,

    @SerializedName("fechaSolicitud")
    val dateRequest: String,

    @SerializedName("numsecVar")
    val numsecVar: String,

    @SerializedName("numSecRenov")
    val numsecRenov: String,

    @SerializedName("polref")
    val polRef: String,

    @SerializedName("timestampMvto")
    val timestampMvto: String
):Serializable
