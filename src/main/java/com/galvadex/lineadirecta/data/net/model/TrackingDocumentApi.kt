/*
 * Holds one tracking-document record that Gson fills from JSON, with annotated properties bound to
 * Spanish keys. Every property is nullable, so absent keys stay null.
 */
package com.galvadex.lineadirecta.data.net.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class TrackingDocumentApi(
    @SerializedName("fecha") val date: String?,
    @SerializedName("codEstado") val stateCode: String?,
    @SerializedName("descEstado") val stateDescription: String?,
    val email: String?,
    @SerializedName("telefono") val phone: String?,
    @SerializedName("refEscaneo") val scanningRef: String?,
    val numSecEmail: Int?,
    @SerializedName("numSecContacto") val numSecContact: Int?,
    @SerializedName("indOrigenDocumento") val originDocument: String?
) : Serializable
