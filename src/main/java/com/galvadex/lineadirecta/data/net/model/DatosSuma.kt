/*
 * Holds policy and card details as nullable strings and is Serializable, so the record can travel
 * through Java serialization.
 */
package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

/**
 * Each property defaults to an empty string when omitted, but an explicit null is still accepted.
 */
data class DatosSuma(
    val bienAsegurado: String? = "",
    val descuentoAcumulado: String? = "",
    val direccionEstablecimientoHabitual: String? = "",
    val estadoPlastico: String? = "",
    val fechaRenovacion: String? = "",
    val fechainicio: String? = "",
    val listaDesgloseTarjetas: String? = "",
    val motivoAltaTarjeta: String? = "",
    val nombreEstablecimientoHabitual: String? = "",
    val numPoliza: String? = "",
    val numTarjetaSuma: String? = "",
    val tieneOro: String? = "",
    val tieneSuma: String? = "",
    val tipoPoliza: String? = "",
    val tuvoSuma: String? = ""
) : Serializable
