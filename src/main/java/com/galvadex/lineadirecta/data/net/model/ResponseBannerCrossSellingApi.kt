/*
 * Holds a cross-selling banner's URL and type, which Gson maps from the JSON keys url and tipo.
 */
package com.galvadex.lineadirecta.data.net.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ResponseBannerCrossSellingApi(
    @SerializedName("url")
    var url: String?,
    @SerializedName("tipo")
    var type: String?
) : Serializable
