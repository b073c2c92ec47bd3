/*
 * Holds the tow routing screen state as an immutable data class implementing EmaBaseState. Only
 * pkService has no default, so any other field takes the value given here until a new instance is
 * built.
 */
package com.galvadex.lineadirecta.ui.tow.routing

import com.galvadex.lineadirecta.dialog.selector.SelectorDialogData
import com.galvadex.lineadirecta.domain.map.LocationPath
import com.galvadex.lineadirecta.domain.model.ExpandedStateModel
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.TowRoutingModel

import es.babel.easymvvm.core.state.EmaBaseState

/**
 * As a data class, copy() can replace single fields, and equality compares all twelve properties.
 */
data class TowRoutingState(
    val pkService : String,
    val towRoutingModel: TowRoutingModel = TowRoutingModel(),
    val locationPath: LocationPath? = null,
    val cancelDialogShowed : Boolean = false,
    val reasonCancelTowSelected: SelectorDialogData.CancelCause = SelectorDialogData.CancelCause.OTHER_TOW,
    val userCentered : Boolean = false,
    val polRef : String = "",
    val policeType : PoliceModel.Type = PoliceModel.Type.CAR,
    val cardState: ExpandedStateModel = ExpandedStateModel.EXPANDED,
    val encryptedStringToken : String = "",
    val logged : Boolean = true,
    val problemAccident : Boolean = false
) : EmaBaseState
