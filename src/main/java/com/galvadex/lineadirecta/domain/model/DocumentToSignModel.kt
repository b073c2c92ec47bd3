/*
 * Holds one document awaiting signature as an immutable, Serializable record. Its tracking details
 * sit in the nested SeguimientoModel, which the outer class contains as a field.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

/**
 * Every parameter has a default, so a no-argument instance is possible. Unknown values are null,
 * except seguimiento, which starts as an empty SeguimientoModel, and the two flags, which start
 * false.
 */
data class DocumentToSignModel(
    val descCondicionado: String? = null,
    val estado: String? = null,
    val fechaBDEnvio: String? = null,
    val fechaBDImpresion: String? = null,
    val fechaEnvio: String? = null,
    val fechaSolicitud: String? = null,
    val habilitaAnulacion: Boolean? = null,
    val indPermiso: String? = null,
    val indWpDig: String? = null,
    val indMandato: Boolean? = null,
    val numSecContacto: String? = null,
    val numSecCorreo: String? = null,
    val numSecDomicilio: Int? = null,
    val numSecEnvio: Int? = null,
    val numSecSin: Int? = null,
    val numSecVar: Int? = null,
    val numVerificacion: String? = null,
    val objDestino: BeanDestinoModel? = null,
    val objDomicilio: DomicilioModel? = null,
    val objFormaEnvio: BeanFormaEnvioModel? = null,
    val objTipoDocumento: BeanTipoDocumentoModel? = null,
    val refPersona: String? = null,
    val seguimiento: SeguimientoModel? = SeguimientoModel(),
    val usuarioAlta: String? = null,
    val showStartSign: Boolean = false,
    val isExpired: Boolean = false
): Serializable {
    /**
     * Fields default to empty strings rather than null, so an unset entry reads as blank text. It
     * implements Serializable because Java serialization of the outer class fails on any
     * non-serializable field value.
     */
    data class SeguimientoModel(
        val fecha: String = "",
        val codEstado: String = "",
        val descEstado: String = "",
        val email: String = "",
        val telefono: String = "",
        val refEscaneo: String = "",
        val numSecEmail: String = "",
        val numSecContacto: String = "",
        val indOrigenDocumento: String = ""
    ) : Serializable
}
