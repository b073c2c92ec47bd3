/*
 * Holds nullable fields for a JSON body. codCot, versionCot, numsecRenov, numsecVar and
 * timestampMtvo have no SerializedName, so their Kotlin names are the JSON keys.
 */
package com.galvadex.lineadirecta.data.net.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * A plain class, so equality is by reference.
 */
class RequestRenovationHomeDataModel(
    val codCot: String?,
    val versionCot: String?,

    @SerializedName("fecha")
    val date: String?,

    @SerializedName("importeInicial")
    val initialAmount: Double?,

    @SerializedName("indRenovacion")
    val indRenovation: String?,

    val numsecRenov: String?,
    val numsecVar: String?,

    @SerializedName("polref")
    val polRef: String?,

    val timestampMtvo: String?,

): Serializable
