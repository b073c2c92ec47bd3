/*
 * Pairs a question code with its value, both non-null strings; Serializable.
 */
package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

data class ResponseItem(
    val codPregunta: String,
    val valor: String
): Serializable
