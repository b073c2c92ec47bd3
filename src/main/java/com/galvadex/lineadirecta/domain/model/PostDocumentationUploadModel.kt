/*
 * Serializable pid and tipoDoc pair with the same fields and defaults as
 * PostDocumentationUploadApi.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

data class PostDocumentationUploadModel(
    var pid: String? = "",
    var tipoDoc: String? = ""
) : Serializable
