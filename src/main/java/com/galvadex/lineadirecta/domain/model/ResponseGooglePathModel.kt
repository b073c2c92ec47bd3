/*
 * Holds a route lookup response with waypoints, routes and status, each nullable.
 */
package com.galvadex.lineadirecta.domain.model

data class ResponseGooglePathModel(
    val geocoded_waypoints: List<GeocodedWaypoint>?,
    val routes: List<Route>?,
    val status: String?
)
