/*
 * Wraps the one polRef string as a typed request value.
 */
package com.galvadex.lineadirecta.domain.model

data class RequestTowStateModel(
    val polRef: String
)
