/*
 * Bundles a service's TowState, MapLocation, TowBreakdown, collaborator and several strings into
 * one value, and isStillReserved is derived from state.
 */
package com.galvadex.lineadirecta.domain.model

import com.galvadex.lineadirecta.domain.map.MapLocation

data class ResponseTowServiceDataModel(
    val helperAccepted: Boolean,
    val showDriverData: Boolean,
    val codeService: String,
    val state: TowState,
    val location: MapLocation,
    val breakdown: TowBreakdown,
    val collaborator: TowCollaborator,
    val initServiceDate: String,
    val police: String,
    val subProblem: String,
    val plate: String
) {

    data class TowCollaborator(
        val name: String,
        val timeLeft: Long,
        val phone: String,
    )

    /**
     * Computed again on every read, so it is true only while state equals TowState.RESERVED.
     */
    val isStillReserved: Boolean
        get() = state == TowState.RESERVED
}
