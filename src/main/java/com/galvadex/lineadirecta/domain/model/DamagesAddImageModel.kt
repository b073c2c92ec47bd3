/*
 * Wraps a single text value, defaulting to empty, as Serializable data.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

data class DamagesAddImageModel (
    val text: String = ""
): Serializable
