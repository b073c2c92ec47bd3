/*
 * Holds two required non-null strings and an optional nullable string that defaults to null.
 */
package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

data class TablaCobVci  constructor(
    val clvGarVci: String,
    val descriGarVci: String,
    val urlHtml: String? = null,
): Serializable
