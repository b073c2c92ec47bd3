/*
 * Carries a response code and a list of document paths, both null by default.
 */
package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable
import java.util.ArrayList

data class BeanTipoRespuestaAltaRetornoApi (
        var codRespuesta: String? = null,
        var rutaDocumento: ArrayList<String>? = null
) : Serializable
