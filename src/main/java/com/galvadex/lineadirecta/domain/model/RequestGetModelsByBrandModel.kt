/*
 * Holds a nullable VehicleTypeModel and a non-null brand string, with no defaults.
 */
package com.galvadex.lineadirecta.domain.model

data class RequestGetModelsByBrandModel(
    val vehicleType: VehicleTypeModel?,
    val brand: String
)
