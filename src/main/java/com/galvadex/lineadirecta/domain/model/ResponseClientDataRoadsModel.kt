/*
 * Wraps a list of roads, empty when none is supplied.
 */
package com.galvadex.lineadirecta.domain.model

data class ResponseClientDataRoadsModel(
    val listRoads: List<RoadModel> = emptyList()
)
