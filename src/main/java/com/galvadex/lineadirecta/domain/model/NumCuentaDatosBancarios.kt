/*
 * Serializable bank data of id, bic and cuenta, each defaulting to empty.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

data class NumCuentaDatosBancarios(
    val id: String = "",
    val bic: String = "",
    val cuenta: String = ""
) : Serializable
