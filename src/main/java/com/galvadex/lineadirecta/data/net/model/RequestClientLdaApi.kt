/*
 * Request body with one field, language, which Gson writes under the JSON key idioma.
 */
package com.galvadex.lineadirecta.data.net.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class RequestClientLdaApi(
    @SerializedName("idioma")
    val language: String
) : Serializable
