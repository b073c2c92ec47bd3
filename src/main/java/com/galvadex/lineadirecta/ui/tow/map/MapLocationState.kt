/*
 * Holds the tow map screen state: the chosen position, whether that position is confirmed, and a
 * police type defaulting to CAR.
 */
package com.galvadex.lineadirecta.ui.tow.map

import com.galvadex.lineadirecta.domain.map.MapLocation
import com.galvadex.lineadirecta.domain.model.PoliceModel

import es.babel.easymvvm.core.state.EmaBaseState

data class MapLocationState(
    val position: MapLocation? = null,
    val isLocationSelected: Boolean = false,
    val policeType: PoliceModel.Type = PoliceModel.Type.CAR
) : EmaBaseState
