/*
 * Pairs polRef with a PoliceModel.Type that defaults to CAR; Serializable.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

data class RequestGetInfoRenewalModel(
    val polRef: String = "",
    val indVehiculo: PoliceModel.Type = PoliceModel.Type.CAR
): Serializable
