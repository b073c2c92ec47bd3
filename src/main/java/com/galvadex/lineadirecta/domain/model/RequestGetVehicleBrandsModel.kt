/*
 * Holds one required vehicleIndicator string, with no default and not Serializable.
 */
package com.galvadex.lineadirecta.domain.model

data class RequestGetVehicleBrandsModel(
  val vehicleIndicator: String
)
