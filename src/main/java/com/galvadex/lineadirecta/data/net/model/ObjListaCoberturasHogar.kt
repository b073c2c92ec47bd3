/*
 * Holds one record of amounts, dates, a level, a block number, string flags and a nested list of
 * VectLimitesSubgarantiaHO, as an immutable Serializable value.
 */
package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

/**
 * Java serialization also needs the list elements and the runtime values of both Any fields to be
 * Serializable, or writing throws NotSerializableException.
 */
data class ObjListaCoberturasHogar(
    val bloque: Int,
    val codAccionFranquicia: String,
    val codAccionPosibleRegalo: String,
    val codSubgarantia: String,
    val descriCobertura: String,
    val fechaEntradaVigor: String,
    val imptCobertura: Double,
    val imptFranquicia: Double,
    val indExcluida: String,
    val indPosibleRegalo: String,
    val indPrecioNB: String,
    val indPrimaFija: String,
    val indRegalada: String,
    val indRestringida: String,
    val indSeleccionada: Any,
    val indSupervisada: Any,
    val literalFechaEntradaVigor: String,
    val nivel: Int,
    val tipoAccionFranquicia: String,
    val tipoAccionPosibleRegalo: String,
    val tipoSubgarantia: String,
    val vectLimitesSubgarantiaHO: List<VectLimitesSubgarantiaHO>
) : Serializable
