/*
 * Holds the tow location search state; every field has a default, so a no-argument instance starts
 * unselected with a default MapLocation.
 */
package com.galvadex.lineadirecta.ui.tow.searchlocation

import com.galvadex.lineadirecta.domain.map.MapLocation

import es.babel.easymvvm.core.state.EmaBaseState

data class TowSearchLocationState(
    val mapLocation: MapLocation? =  MapLocation(),
    val locationSelected : Boolean = false,
    val fromMap : Boolean = true,
    val date : String = "",
    val time : String = ""
) : EmaBaseState
