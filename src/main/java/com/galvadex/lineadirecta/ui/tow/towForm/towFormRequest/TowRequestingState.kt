/*
 * Holds the tow request screen's data as one immutable value. Every field has a default, so an
 * empty state can be built without arguments and changed through copies.
 */
package com.galvadex.lineadirecta.ui.tow.towForm.towFormRequest

import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.TowRequestModel
import com.galvadex.lineadirecta.ui.tow.login.TowLoginState

import es.babel.easymvvm.core.state.EmaBaseState

/**
 * Defaults: zero problem type and passengers, empty text fields, no vehicle position details, and
 * policy type CAR.
 */
data class TowRequestingState(
    val towRequestModel: TowRequestModel = TowRequestModel(),
    val typeProblem: Int = 0,
    val loginTowDataState: TowLoginState = TowLoginState(),
    val numPassengers: Int = 0,
    val userPhone: String = "",
    val vehiclePositionAdditionalData: String? = null,
    val breakdownDescription: String = "",
    val otherDescription: String = "",
    val polRef: String = "",
    val policeType: PoliceModel.Type = PoliceModel.Type.CAR
) : EmaBaseState
