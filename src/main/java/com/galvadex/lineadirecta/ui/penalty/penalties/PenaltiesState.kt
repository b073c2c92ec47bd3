/*
 * Holds the penalties screen state: the penalties response, empty by default, and an optional
 * police vehicle that stays null until set.
 */
package com.galvadex.lineadirecta.ui.penalty.penalties

import com.galvadex.lineadirecta.domain.model.PoliceVehicleModel
import com.galvadex.lineadirecta.domain.model.ResponsePenalties

import es.babel.easymvvm.core.state.EmaBaseState

data class PenaltiesState(
    val responsePenalties: ResponsePenalties = ResponsePenalties(),
    val police: PoliceVehicleModel? = null
): EmaBaseState
