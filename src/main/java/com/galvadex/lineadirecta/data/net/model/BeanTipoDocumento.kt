/*
 * Holds a document type's codes, descriptions, default delivery form and destination, and two
 * nullable flags.
 */
package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

/**
 * Strings default to empty, while the flags and nested objects default to null; serializing it
 * needs the nested types to be Serializable too.
 */
data class BeanTipoDocumento(
        var tipoDocumento: String? = "",
        var codigoDocumento: String? = "",
        var descriDocumento: String? = "",
        var descriDocumentoWeb: String? = "",
        var indWeb: String? = "",
        var objFormaEnvioDefecto: BeanFormaEnvio? = null,
        var objDestinoDefecto: BeanDestino? = null,
        var digital: Boolean? = null,
        var processing: Boolean? = null,
        var name: String? = ""
) : Serializable
