/*
 * Serializable key/value pair in which both clave and valor may be null.
 */
package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

data class RetornoListaDocItem (
    val clave: String?,
    val valor: String?
) : Serializable
