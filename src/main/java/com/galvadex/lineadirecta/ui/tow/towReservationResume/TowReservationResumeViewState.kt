/*
 * Immutable EmaBaseState for the tow reservation summary screen. Every field has a default, so
 * TowReservationResumeViewState() builds an empty state.
 */
package com.galvadex.lineadirecta.ui.tow.towReservationResume

import com.galvadex.lineadirecta.dialog.selector.SelectorDialogData
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.ResponseTowStateAddressModel
import com.galvadex.lineadirecta.domain.model.TowRequestModel
import es.babel.easymvvm.core.state.EmaBaseState

/**
 * In the fragment, cancelDialogShowed decides between calling onAlternative and hiding the
 * selector dialog. reasonCancelTowSelected starts as OTHER_TOW.
 */
data class TowReservationResumeViewState(
    val towRequestModel: TowRequestModel = TowRequestModel(),
    val pkService: String="",
    val cancelDialogShowed:Boolean = false,
    val reasonCancelTowSelected: SelectorDialogData.CancelCause = SelectorDialogData.CancelCause.OTHER_TOW,
    val polRef: String = "",
    val policeType: PoliceModel.Type = PoliceModel.Type.CAR,
    val address: ResponseTowStateAddressModel = ResponseTowStateAddressModel())
    :EmaBaseState
