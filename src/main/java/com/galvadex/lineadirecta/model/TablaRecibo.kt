/*
 * Serializable pair of a nullable string and a nullable double, both defaulting to null.
 */
package com.galvadex.lineadirecta.model

import java.io.Serializable

data class TablaRecibo(
    val fechaVctoR: String? = null,
    val imptRecibo: Double? = null,
) : Serializable
