/*
 * Describes one route; legs and overview_polyline are nullable, so callers must check them before
 * use.
 */
package com.galvadex.lineadirecta.domain.model

data class Route(
    val bounds: Bounds,
    val copyrights: String,
    val legs: List<Leg>?,
    val overview_polyline: OverviewPolyline?,
    val summary: String,
    val warnings: List<Any>,
    val waypoint_order: List<Any>
)
