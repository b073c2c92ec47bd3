/*
 * Serializable set of six nullable string fields, all defaulting to null, so callers can fill any
 * subset.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

data class PostDownloadPDFModel(
    var polRef: String? = null,
    var numsecRenov: String? = null,
    var numsecVar: String? = null,
    var tipoDocumento: String? = null,
    var codigoDocumento: String? = null,
    var transicion: String? = null
) : Serializable
