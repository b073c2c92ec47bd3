/*
 * Wraps a single required codService string in a data class.
 */
package com.galvadex.lineadirecta.domain.model

data class RequestEfiTrackingModel(
    val codService: String
)
