/*
 * Bundles a police reference, a PoliceModel.Type vehicle value, two numsec strings and the plate.
 */
package com.galvadex.lineadirecta.domain.model

data class GetPenaltiesModel(
    val refPolice: String,
    val indVehicle : PoliceModel.Type,
    val numsecRenov : String,
    val numsecVar : String,
    val plate : String
)
