/*
 * A read-only data holder made mostly of string fields, plus an ObjListaCoberturasHogar list, that
 * implements Serializable.
 */
package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

/**
 * The impt fields hold strings, not numbers; only imptJoyas, imptJoyasCajaFuerte and
 * imptJoyasNoCajaFuerte may be null, and both Any fields accept any value.
 */
data class CapitalesYCoberturas(
    val codIdioma: String,
    val descripJoyas: String,
    val descripJoyasYObjetosValor: Any,
    val descripObjetosValor: String,
    val fechaCotizacionOrig: String,
    val imptCapitalMobiliario: String,
    val imptCapitalVivienda: String,
    val imptJoyas: String?,
    val imptJoyasCajaFuerte: String?,
    val imptJoyasNoCajaFuerte: String?,
    val imptObjetosValor: String,
    val imptPrima: String,
    val notaPieCoberturas: Any,
    val numSecRenov: String,
    val numSecVar: String,
    val objListaCoberturasHogar: List<ObjListaCoberturasHogar>,
    val polref: String,
    val tipoProdHogar: String
): Serializable
