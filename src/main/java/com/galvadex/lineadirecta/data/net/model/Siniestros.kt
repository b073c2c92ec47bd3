/*
 * Holds two flags and two integer counts, all required and non-null.
 */
package com.galvadex.lineadirecta.data.net.model

data class Siniestros(
    var aperturaSiniestroPoliza: Boolean,
    var polizasActivas: Int,
    var polizasInactivas: Int,
    var tienePolizaSeleccionada: Boolean
)
