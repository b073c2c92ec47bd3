/*
 * Pairs two required strings that Gson writes as "ind_vehiculo" and "marca".
 */
package com.galvadex.lineadirecta.data.net.model

import com.google.gson.annotations.SerializedName

data class RequestBrandImageLdaApi(
    @SerializedName("ind_vehiculo") val type: String,
    @SerializedName("marca") val brandVehicle : String)
