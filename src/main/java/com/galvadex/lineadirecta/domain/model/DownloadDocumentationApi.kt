/*
 * Serializable holder of six mutable String? fields that default to empty strings rather than
 * null, though null can still be assigned.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

data class DownloadDocumentationApi(
    var polRef: String? = "",
    var numsecRenov: String? = "",
    var numsecVar : String? = "",
    var tipoDocumento : String? = "",
    var codigoDocumento : String? = "",
    var transicion : String? = ""
) : Serializable
