/*
 * Describes one route leg: start and end addresses with Coordenates, distance and duration, a
 * nullable step list, and two untyped lists.
 */
package com.galvadex.lineadirecta.domain.model

data class Leg(
    val distance: Duration,
    val duration: Duration,
    val end_address: String,
    val end_location: Coordenates,
    val start_address: String,
    val start_location: Coordenates,
    val steps: List<Step>?,
    val traffic_speed_entry: List<Any>,
    val via_waypoint: List<Any>
)
