/*
 * Serializable wrapper of one read-only nullable string with no default.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

data class DownloadDocumentationReturnModel(
    val valor: String?
) : Serializable
