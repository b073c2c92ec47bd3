/*
 * Holds one claim record read from JSON by Gson, with each property filled from the key named in
 * its SerializedName annotation, so a JSON key can differ from its property name, as cod3DescSini
 * does for codDescSini.
 */
package com.galvadex.lineadirecta.data.net.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin adds a no-argument constructor that Gson can call, and
 * keys missing from the JSON keep these defaults. Most text fields default to an empty string,
 * indLesiones to null, and costeSiniestro, the only numeric field, to 0.
 */
data class ListSinisterLdaApi (
        @SerializedName("descSini") val descSini: String? = "",
        @SerializedName("codDGS") val codDGS: String? = "",
        @SerializedName("motivo") val motivo: String? = "",
        @SerializedName("fechaAlta") val fechaAlta: String? = "",
        @SerializedName("indLesiones") val indLesiones: String? = null,
        @SerializedName("stNumsecSiniestro") val stNumsecSiniestro: String? = "",
        @SerializedName("indFraude") val indFraude: String? = "",
        @SerializedName("fechaFinSiniestro") val fechaFinSiniestro: String? = "",
        @SerializedName("horaSiniestro") val horaSiniestro: String? = "",
        @SerializedName("numsecRenov") val numsecRenov: String? = "",
        @SerializedName("numsecVar") val numsecVar: String? = "",
        @SerializedName("usuarioTramiti") val usuarioTramiti: String? = "",
        @SerializedName("afectaRenovacion") val afectaRenovacion: String? = "",
        @SerializedName("nombreTramiti") val nombreTramiti: String? = "",
        @SerializedName("cod3DescSini") val codDescSini: String? = "",
        @SerializedName("descripcionNuevaApertura") val descripcionNuevaApertura: String? = "",
        @SerializedName("indEstadoSiniestro") val indEstadoSiniestro: String? = "",
        @SerializedName("indCulpa") val indCulpa: String? = "",
        @SerializedName("tipoSiniestroNuevaApertura") val tipoSiniestroNuevaApertura: String? = "",
        @SerializedName("indActivaHitos") val indActivaHitos: String? = "",
        @SerializedName("indSuperterceros") val indSuperterceros: String? = "",
        @SerializedName("costeSiniestro") val costeSiniestro: Int? = 0,
        @SerializedName("esNuevo") val esNuevo: String? = "",
        @SerializedName("fechaSiniestro") val fechaSiniestro: String? = ""
)
