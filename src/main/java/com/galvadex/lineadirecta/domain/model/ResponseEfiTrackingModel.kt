/*
 * Tracks a tow: time left, map location, optional driver data and state, with two flags derived
 * from them.
 */
package com.galvadex.lineadirecta.domain.model

import com.galvadex.lineadirecta.domain.map.MapLocation

data class ResponseEfiTrackingModel(
    val timeLeft: Long,
    val isTowLocationAvailable: Boolean,
    val location: MapLocation,
    val driverData: TowDriverDataModel?,
    val state: EfiState
) {

    val showTowDriverData: Boolean
        get() = driverData != null
    /**
     * Only OPEN gives true; CLOSED and UNKNOWN both give false.
     */
    val geolocationStarted: Boolean
        get() = state == EfiState.OPEN

    enum class EfiState { CLOSED, OPEN, UNKNOWN }

}
