/*
 * Carries a response code and a list of document paths, both null by default.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

data class BeanTipoRespuestaAltaRetornoModel(
    var codRespuesta: String? = null,
    var rutaDocumento: ArrayList<String>? = null
) : Serializable
