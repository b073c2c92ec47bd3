/*
 * Holds a receipt-listing state, with its ListaRecibosModel entries, as a Serializable data class.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

/**
 * Every property is nullable and defaults to null, so any subset can be set by name.
 */
data class BeanListadoRecibosCampaignModel (

    val campana15Puntos: Boolean?= null,
    val campanaReembolsoInmediato: Boolean?= null,
    val codError: String?= null,
    val controlPago: Boolean?= null,
    val guardarTarjeta: Boolean?= null,
    val listaRecibos: List<ListaRecibosModel>?= null,
    val origen: String ?= null,
    val pagoIniciado: Boolean ?= null,
    val polRef: String ?= null,
    val reciboSeleccionado: Int ?= null,
    val renov: String ?= null

) : Serializable
