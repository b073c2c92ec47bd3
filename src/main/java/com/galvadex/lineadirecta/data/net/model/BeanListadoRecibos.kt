/*
 * Immutable Serializable value holding three flags, a list of ListaRecibos, and the untyped polRef
 * and renov.
 */
package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

data class BeanListadoRecibos(
    val campana15Puntos: Boolean,
    val campanaReembolsoInmediato: Boolean,
    val guardarTarjeta: Boolean,
    val listaRecibos: List<ListaRecibos>,
    val polRef: Any,
    val renov: Any
): Serializable
