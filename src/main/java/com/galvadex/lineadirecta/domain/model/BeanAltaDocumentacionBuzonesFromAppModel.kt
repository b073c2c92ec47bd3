/*
 * Serializable holder of nullable, mutable string fields for one document and its policy context,
 * each defaulting to empty so that it can be filled in step by step.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

data class BeanAltaDocumentacionBuzonesFromAppModel (
    var polRef: String? = "",
    var tipoDoc: String? = "",
    var documentoBase64: String? = "",
    var extensionFichero: String? = "",
    var name: String? = "",
    var renovationNumber: String? = ""
) : Serializable
