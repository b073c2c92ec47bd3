/*
 * Mutable serializable record whose fields are all nullable and default to null, so it can be
 * created empty and filled field by field.
 */
package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

/**
 * Non-null nested bean fields must themselves be Serializable, or serializing this object fails.
 */
data class BeanEnvioDocumento (
        var estado: String? = null,
        var numSecVar: Int? = null,
        var numSecSin: Int? = null,
        var objTipoDocumento: BeanTipoDocumento? = null,
        var fechaBDEnvio: String? = null,
        var fechaBDImpresion: String? = null,
        var numSecEnvio: Int? = null,
        var objFormaEnvio: BeanFormaEnvio? = null,
        var objDestino: BeanDestino? = null,
        var refPersona: String? = null,
        var numSecDomicilio: Int? = null,
        var objDomicilio: BeanDomicilio? = null,
        var descTipoDoc: String? = null,
        var codigoDoc: String? = null
) : Serializable {

}
