package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

/**
 * One sub-guarantee of a home quote. Every field defaults to null; serialization also needs
 * descriCobertura and the limit list elements to be serializable.
 */
data class ObjDatosSubGarantiaHogarWS(
    val bloque: Int? = null,
    val codAccionFranquicia: String? = null,
    val codAccionPosibleRegalo: String? = null,
    val codSubgarantia: String? = null,
    val descriCobertura: Any? = null,
    val fechaEntradaVigor: String? = null,
    val imptCobertura: Double? = null,
    val imptFranquicia: Double? = null,
    val indExcluida: String? = null,
    val indPosibleRegalo: String? = null,
    val indPrecioNB: String? = null,
    val indPrimaFija: String? = null,
    val indRegalada: String? = null,
    val indRestringida: String? = null,
    val indSeleccionada: String? = null,
    val indSupervisada: String? = null,
    val literalFechaEntradaVigor: String? = null,
    val nivel: Int? = null,
    val tipoAccionFranquicia: String? = null,
    val tipoAccionPosibleRegalo: String? = null,
    val tipoSubgarantia: String? = null,
    val vectLimitesSubgarantiaHO: List<VectLimitesSubgarantiaHO>? = null
) : Serializable
