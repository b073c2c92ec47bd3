/*
 * Same shape as TablaCobReg: three nullable strings, null by default, and Java-serializable.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

data class TablaCobVci(
    val clvGarVci: String? = null,
    val descriGarVci: String? = null,
    val urlHtml: String? = null
) : Serializable
