/*
 * Holds an optional callback that takes a MapLocation, plus an update flag that defaults to false.
 */
package com.galvadex.lineadirecta.domain.model

import com.galvadex.lineadirecta.domain.map.MapLocation

data class LocationAndGetFullAddressModel(
    val mapLocation:((MapLocation)->Unit)? = null,
    val isUpdateRequired: Boolean = false
)
