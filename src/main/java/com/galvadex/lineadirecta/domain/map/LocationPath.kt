/*
 * Serializable route value holding the remaining seconds and the location nodes along it.
 */
package com.galvadex.lineadirecta.domain.map

import com.galvadex.lineadirecta.domain.model.LocationModel
import java.io.Serializable

data class LocationPath(
    val timeLeftSeconds: Long,
    val nodes: List<LocationModel>
) : Serializable
