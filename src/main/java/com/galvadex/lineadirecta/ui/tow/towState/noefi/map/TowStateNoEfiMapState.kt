/*
 * Holds the map screen's state: an optional position, null by default, and a police type
 * defaulting to CAR.
 */
package com.galvadex.lineadirecta.ui.tow.towState.noefi.map

import com.galvadex.lineadirecta.domain.map.MapLocation
import com.galvadex.lineadirecta.domain.model.PoliceModel

import es.babel.easymvvm.core.state.EmaBaseState

data class TowStateNoEfiMapState(
    val position: MapLocation? = null,
    val policeType: PoliceModel.Type = PoliceModel.Type.CAR
) : EmaBaseState
