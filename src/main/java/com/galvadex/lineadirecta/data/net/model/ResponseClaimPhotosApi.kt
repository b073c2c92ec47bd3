/*
 * Holds the claim photo state, mapped from modeloActivo and intentos, with defaults of an active
 * model and zero attempts.
 */
package com.galvadex.lineadirecta.data.net.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ResponseClaimPhotosApi(
    @SerializedName("modeloActivo")
    var activeModel: Boolean = true,
    @SerializedName("intentos")
    var intents: Int = 0
) : Serializable
