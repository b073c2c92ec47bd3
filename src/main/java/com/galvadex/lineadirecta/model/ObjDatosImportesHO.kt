package com.galvadex.lineadirecta.model

import java.io.Serializable

/**
 * Home renewal amounts as the server formats them; every field is nullable and defaults to null.
 */
data class ObjDatosImportesHO(
    val imptCapitalMinimoMobiliario: String? = null,
    val imptCapitalMobiliario: String? = null,
    val imptCapitalRecomienMobiliario: String? = null,
    val imptCapitalRecomienVivienda: String? = null,
    val imptCapitalVivienda: String? = null,
    val imptJoyas: Any? = null,
    val imptJoyasCajaFuerte: String? = null,
    val imptJoyasNoCajaFuerte: String? = null,
    val imptObjetosValor: String? = null
) : Serializable
