/*
 * Pairs a nullable label with a nullable value; both default to null.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

data class ListResponse (
    val label: String? = null,
    val value: String? = null
): Serializable
