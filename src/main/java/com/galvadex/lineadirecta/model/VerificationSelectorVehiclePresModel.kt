/*
 * Holds a vehicle's brand image URL, type, brand and model names, plate and reference; only plate
 * and reference may be omitted, defaulting to empty.
 */
package com.galvadex.lineadirecta.model

import com.galvadex.lineadirecta.domain.model.PoliceModel
import java.io.Serializable

data class VerificationSelectorVehiclePresModel(
    val urlImgBrand: String,
    val typeVehicle: PoliceModel.Type,
    val nameBrand: String,
    val nameModel: String,
    val carPlate: String = "",
    val ref: String = ""
) : Serializable
