/*
 * Gson fills this holder for the car technical-cancellation reply, reading the total amount,
 * indicator flags, supervision messages and deadline data from JSON.
 */
package com.galvadex.lineadirecta.data.net.model.technical_cancellation

import com.google.gson.annotations.SerializedName

data class ResponseTechnicalCancellationCarApi(
    @SerializedName("codCamino")
    val code: String? = null,
    @SerializedName("numsecVar")
    val varNumber: String? = null,
    @SerializedName("versionCot")
    val version: String? = "0",
    @SerializedName("imptTotal")
    val total: Double? = null,
    @SerializedName("indSuperNorma")
    val superNormaIndex: String? = null,
    @SerializedName("indSupersivion")
    val superVisionIndex: String? = null,
    @SerializedName("indVerifica")
    val verificationIndex: String? = null,
    @SerializedName("listaAvisosNorma")
    val warnings: List<Any>? = emptyList(),
    @SerializedName("mensajesSupervision")
    val superVisionMessages: List<String>? = emptyList(),
    @SerializedName("numMaxDiasEntradaVigor")
    val maxDays: Int? = null,
    @SerializedName("objPlazos")
    val deadlines: Any? = null,
    @SerializedName("tieneDiferimiento")
    val hasDeferred: Boolean? = false,
    val codCot: String?= "0"
)
