/*
 * Carries one nullable string value and is Java-serializable.
 */
package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

data class ResponseDownloadPDFApi(
    val valor: String?
) : Serializable
