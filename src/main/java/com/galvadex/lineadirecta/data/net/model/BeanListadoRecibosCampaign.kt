package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

/**
 * Receipt listing of a renewal together with its campaign and payment flags. Every field is
 * nullable and defaults to null.
 */
data class BeanListadoRecibosCampaign (
    val campana15Puntos: Boolean? = null,
    val campanaReembolsoInmediato: Boolean? = null,
    val codError: String? = null,
    val controlPago: Boolean? = null,
    val guardarTarjeta: Boolean? = null,
    val listaRecibos: List<ListaRecibos>? = null,
    val origen: String? = null,
    val pagoIniciado: Boolean? = null,
    val polRef: String? = null,
    val reciboSeleccionado: Int? = null,
    val renov: String? = null
) : Serializable
