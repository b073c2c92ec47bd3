/*
 * Serializable pair of pid and tipoDoc; both nullable, defaulting to empty strings.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

data class PostDocumentationUploadApi(
    var pid: String? = "",
    var tipoDoc: String? = ""
) : Serializable
