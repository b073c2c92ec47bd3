/*
 * Carries amount values in an immutable data class that Java serialization can write and read.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

/**
 * Every field defaults to null, so callers may set any subset; imptJoyas alone is typed Any?
 * rather than String?.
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
    val imptObjetosValor: String? = null,

    ): Serializable
