package com.galvadex.lineadirecta.model

/**
 * Every field defaults to null, so a no-argument instance is valid.
 */
data class TablaCobVci(
    val clvGarVci: String? = null,
    val descriGarVci: String? = null,
    val urlHtml: String? = null
)
