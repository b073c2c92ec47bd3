/*
 * Maps an address lookup payload onto English-named properties through Gson SerializedName
 * annotations.
 */
package com.galvadex.lineadirecta.data.net.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * A plain class rather than a data class, so equality is by reference; route has no annotation, so
 * Gson matches it by its own name.
 */
class ResponseGetAddressFromLocationApi(

    @SerializedName("calle")
    val name: String?,

    @SerializedName("numero")
    val number: String?,

    @SerializedName("localidad")
    val town: String?,

    @SerializedName("provincia")
    val province: String?,

    @SerializedName("codigoPostal")
    val code: String?,

    @SerializedName("pais")
    val country: String?,

    @SerializedName("descPosicion")
    val description: String?,

    val route: Boolean?
) : Serializable
