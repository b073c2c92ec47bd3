/*
 * Describes one photo tied to a VerificationVehiclePoliceModel. It holds intents and maxIntents
 * counters, separate result and resultBackend flags, a location, and an update time.
 */
package com.galvadex.lineadirecta.domain.model

import com.galvadex.lineadirecta.domain.map.MapLocation
import java.io.Serializable
import java.util.Date

data class VerificationPhotoModel(
    val verificationPoliceModel: VerificationVehiclePoliceModel,
    val label: String = "",
    val icon: Int = 0,
    val type: Int,
    val title: String,
    val image: String? = null,
    val intents: Int = 0,
    val maxIntents: Int = 0,
    val result: Boolean = true,
    val resultBackend: Boolean = true,
    val location: MapLocation = MapLocation(),
    val lastUpdate: Date = Date()
) : Serializable
