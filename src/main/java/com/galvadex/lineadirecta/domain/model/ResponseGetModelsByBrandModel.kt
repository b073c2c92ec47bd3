/*
 * Serializable wrapper for model names; the list has no default value.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

data class ResponseGetModelsByBrandModel(
    val models: List<String>
) : Serializable
