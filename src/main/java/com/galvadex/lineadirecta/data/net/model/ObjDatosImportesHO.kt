/*
 * Carries a fixed set of amount fields, kept as strings rather than numbers, in one immutable
 * Serializable data class.
 */
package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

/**
 * Every field is a non-null String except imptJoyas, typed Any? so it may be null or any type;
 * serializing then fails unless its runtime value is serializable.
 */
data class ObjDatosImportesHO(
    val imptCapitalMinimoMobiliario: String,
    val imptCapitalMobiliario: String,
    val imptCapitalRecomienMobiliario: String,
    val imptCapitalRecomienVivienda: String,
    val imptCapitalVivienda: String,
    val imptJoyas: Any?,
    val imptJoyasCajaFuerte: String,
    val imptJoyasNoCajaFuerte: String,
    val imptObjetosValor: String
) : Serializable
