/*
 * Holds one immutable record of coverage values: twenty-eight strings and two integers, with no
 * logic beyond what a Kotlin data class generates.
 */
package com.galvadex.lineadirecta.domain.model

/**
 * Equality, hashCode, toString, copy and componentN come from all thirty properties in declaration
 * order, so reordering fields changes destructuring. No property is nullable or defaulted, so
 * every value must be passed non-null.
 */
data class CoverageDataObj(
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
)
