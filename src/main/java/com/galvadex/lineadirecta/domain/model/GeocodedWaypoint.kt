/*
 * Holds one waypoint's geocoder status, place id and list of type strings.
 */
package com.galvadex.lineadirecta.domain.model

data class GeocodedWaypoint(
    val geocoder_status: String,
    val place_id: String,
    val types: List<String>
)
