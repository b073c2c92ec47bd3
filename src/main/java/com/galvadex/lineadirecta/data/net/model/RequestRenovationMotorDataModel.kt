/*
 * Four nullable JSON body fields; polRef and versionCot have no SerializedName, so those Kotlin
 * names are their keys.
 */
package com.galvadex.lineadirecta.data.net.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class RequestRenovationMotorDataModel(
    val polRef: String?,

    @SerializedName("codCotRenov")
    val codCotRenovation: String?,

    val versionCot: String?,

    @SerializedName("importeInicial")
    val initialAmount: Double?,

): Serializable
