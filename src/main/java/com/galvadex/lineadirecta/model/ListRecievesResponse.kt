/*
 * Wraps a nullable listaRecibos of ListRecieves plus flags; serializing works only if the Any?
 * values are serializable.
 */
package com.galvadex.lineadirecta.model

import java.io.Serializable

data class ListRecievesResponse(
    val campana15Puntos: Boolean? = null,
    val campanaReembolsoInmediato: Boolean? = null,
    val guardarTarjeta: Boolean? = null,
    val listaRecibos: List<ListRecieves>? = null,
    val polRef: Any? = null,
    val renov: Any? = null
) : Serializable
