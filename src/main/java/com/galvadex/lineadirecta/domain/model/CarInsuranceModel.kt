/*
 * Car insurance record with no defaults, so every field, including the vehicle, must be supplied.
 */
package com.galvadex.lineadirecta.domain.model

data class CarInsuranceModel(
    val insuranceState: String,
    val insuranceNumber: String,
    val insuranceDate: Long,
    val insuranceProduct: String,
    val vehicle: VehicleModel
)
