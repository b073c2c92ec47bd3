/*
 * Immutable, serializable record of a vehicle policy verification, where every field has a default
 * so it can be built empty.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

data class VerificationVehiclePoliceModel(
    val ref: String = "",
    val plate: String = "",
    val document: String = "",
    val vehicleType: PoliceModel.Type = PoliceModel.Type.CAR,
    val expedientOpened: Boolean = false,
    val stateCode: PoliceModel.StateCode = PoliceModel.StateCode.INACTIVE,
    val lastUpdate: Long = -1
) : Serializable {

    /**
     * True only when lastUpdate is exactly 0, so the default -1 gives false.
     */
    fun hasBeenUploaded(): Boolean = lastUpdate == 0L
}
