/*
 * Holds the screen's state: the resolved map location, null until found, the fromMap flag
 * defaulting to true, and the report form's state.
 */
package com.galvadex.lineadirecta.ui.reports.vehicles.searchlocation

import com.galvadex.lineadirecta.domain.map.MapLocation
import com.galvadex.lineadirecta.ui.reports.vehicles.form.ReportVehiclesState
import es.babel.easymvvm.core.state.EmaBaseState

data class ReportVehiclesSearchLocationState(
    val mapLocation: MapLocation? = null,
    val fromMap: Boolean = true,
    val formState: ReportVehiclesState = ReportVehiclesState()
) : EmaBaseState
