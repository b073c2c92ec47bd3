/*
 * Serializable vehicle details for a tow state response, each string defaulting to empty.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

data class ResponseTowStateVehicleModel(
        val mark: String = "",
        val vehiclePlate: String = "",
        val model: String = "",
        val version: String = "",
        val vehicleType: String = ""
) : Serializable
