/*
 * An immutable record of one web-service sub-guarantee, with indicator flags kept as strings,
 * amounts as doubles and a nested list of limits.
 */
package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

/**
 * As a data class it gets equals, hashCode and copy over all twenty-two properties. Java
 * serialization fails unless the runtime values of descriCobertura and each
 * VectLimitesSubgarantiaHO are serializable.
 */
data class ObjDatosSubGarantiaHogarWS(
    val bloque: Int,
    val codAccionFranquicia: String,
    val codAccionPosibleRegalo: String,
    val codSubgarantia: String,
    val descriCobertura: Any,
    val fechaEntradaVigor: String,
    val imptCobertura: Double,
    val imptFranquicia: Double,
    val indExcluida: String,
    val indPosibleRegalo: String,
    val indPrecioNB: String,
    val indPrimaFija: String,
    val indRegalada: String,
    val indRestringida: String,
    val indSeleccionada: String,
    val indSupervisada: String,
    val literalFechaEntradaVigor: String,
    val nivel: Int,
    val tipoAccionFranquicia: String,
    val tipoAccionPosibleRegalo: String,
    val tipoSubgarantia: String,
    val vectLimitesSubgarantiaHO: List<VectLimitesSubgarantiaHO>
) : Serializable
