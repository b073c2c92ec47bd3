/*
 * Carries fifteen nullable String fields as Serializable data; an omitted argument yields an empty
 * string, not null.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

/**
 * Every value is typed String?, so callers must parse any numbers or dates themselves.
 */
data class DatosSumaModel(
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
) : Serializable {
}
