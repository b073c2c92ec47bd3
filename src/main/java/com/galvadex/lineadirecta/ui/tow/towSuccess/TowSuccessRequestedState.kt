/*
 * Holds the screen state for a completed tow request, with every field defaulted so the state can
 * be built with no arguments.
 */
package com.galvadex.lineadirecta.ui.tow.towSuccess

import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.TowRequestModel

import es.babel.easymvvm.core.state.EmaBaseState

data class TowSuccessRequestedState(
    val towRequestModel: TowRequestModel = TowRequestModel(),
    val pkService: String = "",
    val polRef: String = "",
    val policeType: PoliceModel.Type = PoliceModel.Type.CAR
) : EmaBaseState
