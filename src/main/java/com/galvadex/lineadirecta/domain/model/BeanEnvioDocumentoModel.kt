/*
 * Holds tipoDoc, descTipoDoc and codigoDoc as nullable mutable strings, with value equality and
 * Serializable support.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

data class BeanEnvioDocumentoModel(var tipoDoc: String? = null,
                                   var descTipoDoc: String? = null,
                                   var codigoDoc: String? = null) : Serializable
