/*
 * Mutable, Serializable value: three strings defaulting to empty, plus a document type defaulting
 * to null.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

data class BeanEnviarDocumentacionPostalFromAppModel (
    var polRef: String? = "",
    var numsecRenov: String? = "",
    var beanTipoDocumento: BeanTipoDocumentoModel? = null,
    var numsecVar: String? = "",
): Serializable
