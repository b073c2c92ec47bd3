/*
 * Holds a nullable receipt list, the only mutable property, beside three nullable flags and two
 * untyped values, all null by default.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

data class ListRecievesResponse(
    val campana15Puntos: Boolean?=null,
    val campanaReembolsoInmediato: Boolean?=null,
    val guardarTarjeta: Boolean?=null,
    var listaRecibos: MutableList<ListRecieves>?=null,
    val polRef: Any?=null,
    val renov: Any?=null
):Serializable
