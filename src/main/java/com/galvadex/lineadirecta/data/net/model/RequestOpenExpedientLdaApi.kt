/*
 * Gson's SerializedName maps plate and document to the keys matricula and numeroDocumento, so
 * renaming these Kotlin properties leaves the JSON unchanged.
 */
package com.galvadex.lineadirecta.data.net.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class RequestOpenExpedientLdaApi(
    @SerializedName("matricula")
    val plate: String,
    @SerializedName("numeroDocumento")
    val document: String,
    @SerializedName("indReclamacion")
    val indReclamacion: String
) : Serializable
