/*
 * Request coordinates; Gson writes lat under latOrigen and lng under lonDestino.
 */
package com.galvadex.lineadirecta.data.net.model

import com.google.gson.annotations.SerializedName

data class RequestGetAddressFromLocationApi(
        @SerializedName("latOrigen")
        val lat: Double,
        @SerializedName("lonDestino")
        val lng: Double
)
