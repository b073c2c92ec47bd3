/*
 * Serializable label/value pair whose fields default to null when omitted.
 */
package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

data class DocsSubidaPosiblesOtro(
    val label: String? = null,
    val value: String? = null
) : Serializable
