/*
 * Serializable label and value pair; both nullable and null by default.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

data class DocsSubidaPosiblesOtroModel(
    val label: String? = null,
    val value: String? = null
): Serializable
