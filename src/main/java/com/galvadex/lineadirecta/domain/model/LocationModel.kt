/*
 * A serializable latitude/longitude pair; both coordinates default to 0.0 when omitted.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

data class LocationModel(
    val latitude: Double = 0.0,
    val longitude: Double = 0.0
): Serializable
