/*
 * Holds everything the vehicle report form shows and edits as an immutable EmaBaseState, which the
 * view model replaces with copies on each change.
 */
package com.galvadex.lineadirecta.ui.reports.vehicles.form

import com.galvadex.lineadirecta.domain.map.MapLocation
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.TheftTypeModel

import es.babel.easymvvm.core.state.EmaBaseState

/**
 * The defaults describe an empty one-vehicle form with its controls inactive. activeButtons is
 * recomputed from the other fields whenever they change.
 */
data class ReportVehiclesState(
    val police: PoliceModel? = null,
    val currentMessage:String = "",
    val charactersLeft:Int = 0,
    val date: String =  "",
    val dateDay: String = "",
    val dateHour: String = "",
    val sendAvailable: Boolean = false,
    val activeButtons: Boolean = false,
    val comment: Boolean = false,
    val dateOk:Boolean = false,
    val exitButton: Boolean = true,
    val oneVehicle: Boolean = true,
    val location: MapLocation? = null,
    val fromMap: Boolean = false,
    val selectedTheft: TheftTypeModel? = null
) : EmaBaseState
