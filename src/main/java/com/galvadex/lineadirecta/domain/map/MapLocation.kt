/*
 * Carries a serializable map position with zoom and address details; coordinates and zoom default
 * to the Madrid constants, so MapLocation() points there.
 */
package com.galvadex.lineadirecta.domain.map

import com.galvadex.lineadirecta.domain.DEFAULT_LAT_MADRID
import com.galvadex.lineadirecta.domain.DEFAULT_LNG_MADRID
import com.galvadex.lineadirecta.domain.DEFAULT_ZOOM
import java.io.Serializable

data class MapLocation(
    val lat: Double = DEFAULT_LAT_MADRID,
    val long: Double = DEFAULT_LNG_MADRID,
    var zoom: Float = DEFAULT_ZOOM,
    var address: String? = "",
    var subThoroughfare: String? = "",
    val fullAddress: AddressLocation = AddressLocation(),
    var cbClicked: Boolean = false
) : Serializable {

    /**
     * Case-insensitive substring match; for example, a locality of "Comunidad de Madrid" matches,
     * while a default, empty AddressLocation never does.
     */
    fun isMadrid() = fullAddress.locality.contains(NAME_MADRID, true) || fullAddress.adminArea.contains(NAME_MADRID, true)
}

private const val NAME_MADRID = "Madrid"
