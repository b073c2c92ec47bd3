/*
 * Holds three nullable strings that default to null, so every argument is optional.
 */
package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

data class TablaCobReg  constructor(
    val clvGarReg: String? = null,
    val descriGarReg: String? = null,
    val urlHtml: String? = null,
): Serializable
