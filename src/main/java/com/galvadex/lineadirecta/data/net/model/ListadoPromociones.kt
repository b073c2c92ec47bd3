/*
 * Carries one promotion record as flat nullable values: text for campaign, amount and date, and
 * booleans for the state flags.
 */
package com.galvadex.lineadirecta.data.net.model

/**
 * Each property defaults to null, so any subset may be given; an absent flag stays null, not
 * false.
 */
data class ListadoPromociones constructor(
    val clvCampana: String? = null,
    val codProveedor: String? = null,
    val codigoCheque: String? = null,
    val estadActivoPagadoPdte48H: Boolean? = null,
    val estadoActiva: Boolean? = null,
    val estadoActivaPagado: Boolean? = null,
    val estadoCampana: String? = null,
    val estadoPagadaConCheque: Boolean? = null,
    val estadoPendiente: Boolean? = null,
    val fechaPromo: String? = null,
    val importe: String? = null,
    val polRef: String? = null,
    val tipoCampana: String? = null,
    val tipoReembolso: String? = null,
    val usuario: String? = null
)
