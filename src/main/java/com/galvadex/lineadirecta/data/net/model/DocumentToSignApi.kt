/*
 * Holds one document-to-sign record, with tracking details in the nested SeguimientoApi. Both
 * classes implement java.io.Serializable, so instances can be serialized only when every
 * referenced object supports it too.
 */
package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

/**
 * As a data class, equality, hashCode and copy use every constructor value; mostrarBotonFirma is
 * the only non-nullable field, so callers must always supply it.
 */
data class DocumentToSignApi(
    //descripción condicionado
    val descCondicionado : String?,
    val estado : String?,
    val fechaBDEnvio : String?,
    val fechaBDImpresion : String?,
    val fechaEnvio : String?,
    val fechaSolicitud : String?,
    val habilitaAnulacion : Boolean?,
    val indPermiso : String?,
    val indWpDig : String?,
    val indMandato : Boolean?,
    val numSecContacto : String?,
    val numSecCorreo : String?,
    val numSecDomicilio : Int?,
    val numSecEnvio : Int?,
    val numSecSin : Int?,
    val numSecVar : Int?,
    val numVerificacion : String?,
    val objDestino : BeanDestino?,
    val objDomicilio : BeanDomicilio?,
    val objFormaEnvio : BeanFormaEnvio?,
    val objTipoDocumento : BeanTipoDocumento?,
    val refPersona : String?,
    val seguimiento : SeguimientoApi?,
    val usuarioAlta : String?,
    val mostrarBotonFirma: Boolean
): Serializable {

    /**
     * Nested, not inner, so it keeps no reference to an outer instance and can be built alone.
     */
    data class SeguimientoApi(
    val fecha: String?,
    val codEstado: String?,
    val descEstado: String?,
    val email: String?,
    val telefono: String?,
    val refEscaneo: String?,
    val numSecEmail: String?,
    val numSecContacto: String?,
    val indOrigenDocumento: String?
    ): Serializable
}
