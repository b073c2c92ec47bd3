/*
 * Wraps a polyline's points, held together as a single string.
 */
package com.galvadex.lineadirecta.domain.model

data class Polyline(
    val points: String
)
