/*
 * Serializable wrapper around a single required url string with no default.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

data class ResponseBrandImageModel(
    val url: String
) :Serializable
