/*
 * Serializable holder of five mutable nullable strings, each defaulting to null, so a no-argument
 * instance is valid.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

data class DownloadDocumentationAppModel(
    var polRef: String? = null,
    var numsecRenov: String? = null,
    var numsecVar : String? = null,
    var tipoDocumento : String? = null,
    var codigoDocumento : String? = null
) : Serializable
