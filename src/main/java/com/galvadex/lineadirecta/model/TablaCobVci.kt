/*
 * Serializable record of three optional strings, all defaulting to null.
 */
package com.galvadex.lineadirecta.model

import java.io.Serializable

data class TablaCobVci(
    val clvGarVci: String? = null,
    val descriGarVci: String? = null,
    val urlHtml: String? = null
) : Serializable
