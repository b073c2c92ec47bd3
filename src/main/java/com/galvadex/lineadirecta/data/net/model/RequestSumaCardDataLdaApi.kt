/*
 * Holds card and policy details as optional strings, each defaulting to null so callers set only
 * what they know; java.io.Serializable lets instances pass through Java serialization.
 */
package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

data class RequestSumaCardDataLdaApi(
    val bienAsegurado: String? = null,
    val descuentoAcumulado: String? = null,
    val direccionEstablecimientoHabitual: String? = null,
    val fechaRenovacion: String? = null,
    val nombreEstablecimientoHabitual: String? = null,
    val numPoliza: String? = null,
    val numTarjetaSuma: String? = null,
    val tieneSuma: String? = null,
    val tipoPoliza: String? = null,
    val motivoAltaTarjeta: String? = null,
    val estadoPlastico: String? = null,
) : Serializable {
}
