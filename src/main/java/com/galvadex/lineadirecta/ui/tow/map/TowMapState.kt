/*
 * Holds the tow map screen's view state as an immutable data class implementing EmaBaseState, so a
 * change means building a new instance with copy.
 */
package com.galvadex.lineadirecta.ui.tow.map

import com.galvadex.lineadirecta.domain.map.MapLocation
import com.galvadex.lineadirecta.domain.map.MapLocationType
import com.galvadex.lineadirecta.domain.model.PoliceModel

import es.babel.easymvvm.core.state.EmaBaseState

/**
 * Both positions default to a default-constructed MapLocation rather than null, though null is
 * allowed; initialization starts true while every other Boolean flag starts false.
 */
data class TowMapState(
    val showUser: Boolean = false,
    val showVehicleIcon :Boolean =false,
    val poiPosition: MapLocation? = MapLocation(),
    val userPosition: MapLocation? = MapLocation(),
    val geolocationActive: Boolean = false,
    val initialization: Boolean =true,
    val onMapClicked : Boolean = false,
    val locationPermissionGranted :Boolean= false,
    val numberNotKnown :Boolean = false,
    val positionState: MapLocationType= MapLocationType.CenterCamera,
    val vehicle: PoliceModel.Type = PoliceModel.Type.CAR
) : EmaBaseState
