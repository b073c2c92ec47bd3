/*
 * Holds codAsk with value and rawValue, all required non-null strings.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

data class ResponseItem(
    val codAsk: String,
    val value: String,
    val rawValue: String
): Serializable
