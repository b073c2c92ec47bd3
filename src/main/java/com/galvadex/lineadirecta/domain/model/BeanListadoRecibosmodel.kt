/*
 * Serializable receipt listing whose six properties are all required and non-null; polRef and
 * renov are typed Any.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

data class BeanListadoRecibosmodel(
    val campana15Puntos: Boolean,
    val campanaReembolsoInmediato: Boolean,
    val guardarTarjeta: Boolean,
    val listaRecibos: List<ListaRecibosModel>,
    val polRef: Any,
    val renov: Any
) : Serializable
