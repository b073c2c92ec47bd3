/*
 * Holds one entry of the listaRecibos list in ListRecievesResponse as an immutable, Serializable
 * value, where every property defaults to null, so an instance can be built from any subset of
 * fields.
 */
package com.galvadex.lineadirecta.model

import java.io.Serializable

/**
 * The three Any? fields (esReciboCombinado, listaRecibosCombinados, tarjeta) need casting before
 * use; data-class equality and copy cover all twenty-four properties.
 */
data class ListRecieves(
    val descFormaPago: String? = null,
    val descripcionSituacion: String? = null,
    val esReciboCombinado: Any? = null,
    val fechaEmision: String? = null,
    val fechaEmisionEspecial: Boolean? = null,
    val fechaMovimiento: String? = null,
    val importeBruto: Double? = null,
    val importeRecargo: Double? = null,
    val importeTotal: Double? = null,
    val listaRecibosCombinados: Any? = null,
    val listaRecibosDescuentos: List<Any?>? = null,
    val numeroSecuencia: Int? = null,
    val orden: Int? = null,
    val pagadoParcial: Boolean? = null,
    val polRef: String? = null,
    val primaCero: Boolean? = null,
    val refOperacion: String? = null,
    val renov: String? = null,
    val situacion: String? = null,
    val sumaDescuentos: Double? = null,
    val tarjeta: Any? = null,
    val tieneDescCampanas: Boolean? = null,
    val tieneDescTarjOro_Suma: Boolean? = null,
    val tipoPago: String? = null
) : Serializable
