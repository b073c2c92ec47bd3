/*
 * Groups the tow routing, tow state, policy reference, policy type and service key into one
 * immutable value; policeType is the only field that may be null.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.ResponseTowStateModel
import com.galvadex.lineadirecta.domain.model.TowRoutingModel

data class CurrentTowStateModel(
    val towRoutingModel: TowRoutingModel,
    val towState: ResponseTowStateModel,
    val polRef: String,
    val policeType: PoliceModel.Type?,
    val pkService: String
)
