/*
 * Holds a required string and a Double, both read-only, and can be Java-serialized.
 */
package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

data class TablaRecibo constructor(
    val fechaVctoR: String,
    val imptRecibo: Double,
): Serializable
