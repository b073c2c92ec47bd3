/*
 * Holds one home-insurance subguarantee: its code and type, coverage and excess amounts,
 * single-string indicator flags, an entry-into-force date with its display text, and a nested list
 * of limits. Every field is nullable and defaults to null, so an instance can be built from any
 * subset of values.
 */
package com.galvadex.lineadirecta.model

import java.io.Serializable

/**
 * Implementing Serializable is not enough on its own: Java serialization throws
 * NotSerializableException at runtime if descriCobertura holds a non-serializable object or if
 * VectLimitesSubgarantiaHO is not serializable.
 */
data class ObjDatosSubGarantiaHogarWS (
         val bloque:               Int? = null,
         val codAccionFranquicia:  String? = null,
         val codAccionPosibleRegalo: String? = null,
         val codSubgarantia:       String? = null,
         val descriCobertura:      Any? = null,
         val fechaEntradaVigor:    String? = null,
         val imptCobertura:        Double? = null,
         val imptFranquicia:       Double? = null,
         val indExcluida:          String? = null,
         val indPosibleRegalo:     String? = null,
         val indPrecioNB:          String? = null,
         val indPrimaFija:         String? = null,
         val indRegalada:          String? = null,
         val indRestringida:       String? = null,
         val indSeleccionada:      String? = null,
         val indSupervisada:       String? = null,
         val literalFechaEntradaVigor: String? = null,
         val nivel:               Int? = null,
         val tipoAccionFranquicia: String? = null,
         val tipoAccionPosibleRegalo: String? = null,
         val tipoSubgarantia:     String? = null,
         val vectLimitesSubgarantiaHO: List<VectLimitesSubgarantiaHO>? = null) : Serializable
