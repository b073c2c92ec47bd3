/*
 * Carries fifteen string values as a CotizacionInternet subtype, with equals, hashCode and copy
 * generated from these constructor values only, not from any inherited state.
 */
package com.galvadex.lineadirecta.data.net.model

/**
 * Every parameter defaults to an empty string, so Kotlin also emits a no-argument constructor and
 * any unset value is empty rather than null.
 */
data class CotizacionHogarInternet(
    val tipoEntidad: String = "",
    val entidadNacional: String = "",
    val entidadExtranjera: String = "",
    val arrendadorPublico: String = "",
    val numPrestamo: String = "",
    val fechaVencimientoHipoteca: String = "",
    val nombreBancoHipoteca: String = "",
    val tipoCuentaHipoteca: String = "",
    val imptCapitalVivienda: String = "",
    val imptCapitalMobiliario: String = "",
    val imptJoyasCajaFuerte: String = "",
    val imptJoyasNoCajaFuerte: String = "",
    val imptObjetosValor: String = "",
    val descripJoyas: String = "",
    val descripObjetosValor: String = ""
): CotizacionInternet()
