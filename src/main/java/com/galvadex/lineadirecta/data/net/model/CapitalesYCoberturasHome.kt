/*
 * Immutable record of string values plus a list of ObjListaCoberturasHogar items, implementing
 * java.io.Serializable, with equals, hashCode and copy generated from every field.
 */
package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

/**
 * Only the three imptJoyas amounts may be null; descripJoyasYObjetosValor and notaPieCoberturas
 * are typed Any, so they accept any non-null value.
 */
data class CapitalesYCoberturasHome(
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
    val notaPieCoberturas: Any,
    val numsecrenov: String,
    val numsecvar: String,
    val objListaCoberturasHogar: List<ObjListaCoberturasHogar>,
    val polref: String,
    val tipoProdHogar: String
) : Serializable
