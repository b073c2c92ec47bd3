/*
 * Pairs a verification image's side and id with police and location models, an upload flag, a
 * timestamp and a title.
 */
package com.galvadex.lineadirecta.domain.model

import com.galvadex.lineadirecta.domain.map.MapLocation
import java.util.Date

data class VerificationImageModel(
    val side: Int,
    val imageId: Int,
    val policeModel: VerificationVehiclePoliceModel,
    val locationModel: MapLocation,
    val uploaded: Boolean,
    val lastUpdate: Date,
    val title: String
)
