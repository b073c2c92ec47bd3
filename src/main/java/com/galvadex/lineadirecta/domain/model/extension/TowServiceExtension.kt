/*
 * Maps a tow service response, with optional tracking data, to a routing state. parseTrackingState
 * checks tracking closure first, then the service state and its flags. parseState looks only at
 * the service state.
 */
package com.galvadex.lineadirecta.domain.model.extension

import com.galvadex.lineadirecta.domain.model.ResponseEfiTrackingModel
import com.galvadex.lineadirecta.domain.model.ResponseTowServiceDataModel
import com.galvadex.lineadirecta.domain.model.TowRoutingModel
import com.galvadex.lineadirecta.domain.model.TowState

/**
 * Branches are tried top to bottom and the first match wins. With null efiData every tracking
 * branch is skipped, leaving state, helperAccepted and showDriverData.
 */
internal fun ResponseTowServiceDataModel.parseTrackingState(efiData: ResponseEfiTrackingModel? = null): TowRoutingModel.TowRoutingStateModel =
    when {
        ResponseEfiTrackingModel.EfiState.CLOSED == efiData?.state &&
                !efiData.isTowLocationAvailable ->
            TowRoutingModel.TowRoutingStateModel.FINISHED_NO_EFI
        // Closed tracking with the tow location available gives FINISHED_EFI even when state
        // itself is not CLOSED.
        ResponseEfiTrackingModel.EfiState.CLOSED == efiData?.state &&
                efiData.isTowLocationAvailable ->
            TowRoutingModel.TowRoutingStateModel.FINISHED_EFI
        TowState.CLOSED == state ->
            TowRoutingModel.TowRoutingStateModel.FINISHED_NO_EFI

        !helperAccepted -> TowRoutingModel.TowRoutingStateModel.NOT_ACCEPTED

        !showDriverData -> TowRoutingModel.TowRoutingStateModel.ACCEPTED_NO_EFI

        // Reached only with helperAccepted and showDriverData both true. Both geolocationStarted
        // and isTowLocationAvailable must hold for ACCEPTED_EFI, so any false gives
        // ACCEPTED_NO_EFI; the else then covers only null tracking.
        efiData != null &&
                (!efiData.geolocationStarted || !efiData.isTowLocationAvailable) ->
            TowRoutingModel.TowRoutingStateModel.ACCEPTED_NO_EFI

        efiData != null &&
                efiData.geolocationStarted &&
                efiData.isTowLocationAvailable ->
            TowRoutingModel.TowRoutingStateModel.ACCEPTED_EFI
        else -> TowRoutingModel.TowRoutingStateModel.ACCEPTED_NO_EFI
    }

/**
 * CANCELED maps to NOT_ACCEPTED like RESERVED. The when has no else, so adding a TowState constant
 * breaks compilation here until it is mapped.
 */
internal fun ResponseTowServiceDataModel.parseState(): TowRoutingModel.TowRoutingStateModel =
    when (state) {
        TowState.RESERVED -> TowRoutingModel.TowRoutingStateModel.NOT_ACCEPTED
        TowState.MANAGEMENT -> TowRoutingModel.TowRoutingStateModel.ACCEPTED_NO_EFI
        TowState.CANCELED -> TowRoutingModel.TowRoutingStateModel.NOT_ACCEPTED
        TowState.CLOSED -> TowRoutingModel.TowRoutingStateModel.FINISHED_NO_EFI
    }
