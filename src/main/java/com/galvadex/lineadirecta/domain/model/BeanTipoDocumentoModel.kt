/*
 * Describes a document type with its codes, descriptions, web indicator and default delivery
 * settings.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

/**
 * String fields default to empty strings, while the nested beans and both Boolean flags default to
 * null.
 */
data class BeanTipoDocumentoModel(
    var tipoDocumento: String? = "",
    var codigoDocumento: String? = "",
    var descriDocumento: String? = "",
    var descriDocumentoWeb: String? = "",
    var indWeb: String? = "",
    var objFormaEnvioDefecto: BeanFormaEnvioModel? = null,
    var objDestinoDefecto: BeanDestinoModel? = null,
    var isDigital: Boolean? = null,
    var isProcessing: Boolean? = null,
    var name: String? = ""
) : Serializable
