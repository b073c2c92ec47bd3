/*
 * Wraps a nullable list of ListSinisterLdaApi read from listaSiniestros, so callers must handle
 * null.
 */
package com.galvadex.lineadirecta.data.net.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ResponseSinisterListLdaApi (
    @SerializedName("listaSiniestros")
    val listaSiniestros: List<ListSinisterLdaApi>?
): Serializable
