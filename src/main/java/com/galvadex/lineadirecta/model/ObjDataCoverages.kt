package com.galvadex.lineadirecta.model

import java.io.Serializable

/**
 * Coverage flags of a renewal quote, one field per coverage; impt9AsistMed and impt9CapAseg are
 * amounts. Every field is nullable and defaults to null.
 */
data class ObjDataCoverages(
    val aja: String? = null,
    val asipers: String? = null,
    val asistMed: String? = null,
    val asiurb: String? = null,
    val asivia: String? = null,
    val asivip: String? = null,
    val ayudaMantVh: String? = null,
    val deyre: String? = null,
    val equipacionTecnica: String? = null,
    val hospitalizacion: String? = null,
    val impt9AsistMed: Int? = null,
    val impt9CapAseg: Int? = null,
    val llaves: String? = null,
    val mascotas: String? = null,
    val mecanicoLinea: String? = null,
    val moviles: String? = null,
    val multas: String? = null,
    val neumaticos: String? = null,
    val ocupa: String? = null,
    val ocupaAmpl: String? = null,
    val remolc: String? = null,
    val remolcAmpl: String? = null,
    val roboBolsoPlus: String? = null,
    val sdirect: String? = null,
    val segCineg: String? = null,
    val superterceros: String? = null,
    val tipoAsistencia: String? = null,
    val topping: String? = null,
    val vsusti: String? = null,
    val vsustiAveriaExp: String? = null
) : Serializable
