/*
 * Holds one immutable record of coverage values, mostly as strings plus two integer fields;
 * Serializable lets the whole record go through Java object serialization.
 */
package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

/**
 * As a data class, equals, hashCode and copy cover all thirty constructor fields, and none are
 * nullable, so every field must be supplied.
 */
data class ObjDatosCoberturas(
    val aja: String,
    val asipers: String,
    val asistMed: String,
    val asiurb: String,
    val asivia: String,
    val asivip: String,
    val ayudaMantVh: String,
    val deyre: String,
    val equipacionTecnica: String,
    val hospitalizacion: String,
    val impt9AsistMed: Int,
    val impt9CapAseg: Int,
    val llaves: String,
    val mascotas: String,
    val mecanicoLinea: String,
    val moviles: String,
    val multas: String,
    val neumaticos: String,
    val ocupa: String,
    val ocupaAmpl: String,
    val remolc: String,
    val remolcAmpl: String,
    val roboBolsoPlus: String,
    val sdirect: String,
    val segCineg: String,
    val superterceros: String,
    val tipoAsistencia: String,
    val topping: String,
    val vsusti: String,
    val vsustiAveriaExp: String
) : Serializable
