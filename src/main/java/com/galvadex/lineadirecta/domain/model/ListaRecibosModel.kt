/*
 * Holds one receipt record as an immutable value in which every property is nullable and defaults
 * to null, so an instance can be built from partial data. Implementing Serializable lets it be
 * passed where Java serialization is required.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

/**
 * Equality, hashCode and copy compare every constructor property. Serialization fails at runtime
 * if an Any? property or the discount list holds a non-serializable object.
 */
data class ListaRecibosModel(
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
	val listaRecibosDescuentos: List<ReceiptDiscountModel>? = null,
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
