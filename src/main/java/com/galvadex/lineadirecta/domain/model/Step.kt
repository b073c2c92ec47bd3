/*
 * Describes one route step: endpoints, instructions, an optional polyline, and optional nested
 * `Step` substeps.
 */
package com.galvadex.lineadirecta.domain.model

data class Step(
    val steps: List<Step>?,
    val distance: Duration,
    val duration: Duration,
    val end_location: Coordenates,
    val html_instructions: String,
    val maneuver: String,
    val polyline: Polyline?,
    val start_location: Coordenates,
    val travel_mode: String
)
