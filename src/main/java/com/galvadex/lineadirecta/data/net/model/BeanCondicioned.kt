/*
 * Immutable, Serializable record whose properties Gson maps to the JSON keys named in
 * SerializedName; all five are nullable strings that default to empty.
 */
package com.galvadex.lineadirecta.data.net.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class BeanCondicioned(

    @SerializedName("idCondicionado")
    val idConditioned: String? = "",
    @SerializedName("tipoCondicionado")
    val conditionedType: String? = "",
    @SerializedName("tipoDocumento")
    val documentType: String? = "",
    @SerializedName("codDocumento")
    val documentCode: String? = "",
    @SerializedName("descripcion")
    val description: String? = "",
) : Serializable
