package com.galvadex.lineadirecta.domain.map

import java.io.Serializable

/**
 * zoom, address, subThoroughfare and cbClicked are var, so mutating them changes equals and
 * hashCode.
 */
data class MapLocation(
    val lat: Double = 40.415363,
    val long: Double = -3.707398,
    var zoom: Float = 5.1f,
    var address: String? = "",
    var subThoroughfare: String? = "",
    val fullAddress: AddressLocation = AddressLocation(),
    var cbClicked: Boolean = false
) : Serializable {

    /**
     * Case-insensitive substring match, so blank locality and adminArea never match.
     */
    fun isMadrid() = fullAddress.locality.contains(NAME_MADRID, true) || fullAddress.adminArea.contains(NAME_MADRID, true)
}

private const val NAME_MADRID = "Madrid"
