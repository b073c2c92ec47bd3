/*
 * Holds the tow reservation detail screen's view state as an immutable data class implementing
 * EmaBaseState.
 */
package com.galvadex.lineadirecta.ui.tow.reserveDetail

import com.galvadex.lineadirecta.dialog.selector.SelectorDialogData
import com.galvadex.lineadirecta.domain.model.ResponseTowStateModel

import es.babel.easymvvm.core.state.EmaBaseState

/**
 * Reservation info and pkService start null; forceBackDashBoard defaults to true, and the cancel
 * reason starts as OTHER_TOW.
 */
data class TowReserveDetailState(
    val infoReserve: ResponseTowStateModel? = null,
    val pkService: String? = null,
    val comesFromLogin: Boolean = false,
    val forceNumber: Boolean = false,
    val forceBackDashBoard: Boolean = true,
    val reasonCancelTowSelected: SelectorDialogData.CancelCause = SelectorDialogData.CancelCause.OTHER_TOW
    ) : EmaBaseState
