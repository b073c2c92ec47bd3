/*
 * Models a response decoded by Gson: each annotated property reads the JSON key named in its
 * annotation, and codCot, having no annotation, reads the key "codCot".
 */
package com.galvadex.lineadirecta.data.net.model.technical_cancellation

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-arg constructor that Gson uses; absent keys
 * keep defaults such as VERSION for version and codCot, while explicit JSON nulls override them.
 */
data class ResponseTechnicalCancellationMotoApi(
    @SerializedName("carSegmen") val segment: String? = null,
    @SerializedName("numsecVar") val varNumber: String? = null,
    @SerializedName("versionCot") val version: String? = VERSION,
    @SerializedName("imptTotal") val total: Double? = null,
    @SerializedName("indDocu") val documentIndex: String? = null,
    @SerializedName("indPagoVerif") val paymentIndex: String? = null,
    @SerializedName("indSuperNorma") val superNormaIndex: String? = null,
    @SerializedName("indSupervision") val superVisionIndex: String? = null,
    @SerializedName("indVerifica") val verificationIndex: String? = null,
    @SerializedName("listaAvisosNorma") val warnings: List<Any>? = listOf(),
    @SerializedName("mensajesSupervision") val superVisionMessages: List<String>? = listOf(),
    @SerializedName("numMaxDiasEntradaVigor") val maxDays: Int? = null,
    @SerializedName("objPlazos") val deadlines: Any? = null,
    @SerializedName("tipoEstCivil") val maritalStatusType: String? = null,
    @SerializedName("tipoVehi") val vehicleType: String? = null,
    @SerializedName("usuarioAceptacion") val user: String? = null,
    val codCot: String? = VERSION
)
