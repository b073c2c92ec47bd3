/*
 * Three nullable strings, null by default, and Serializable so Java serialization can carry it.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

data class TablaCobReg(
    val clvGarReg: String? = null,
    val descriGarReg: String? = null,
    val urlHtml: String? = null
) : Serializable
