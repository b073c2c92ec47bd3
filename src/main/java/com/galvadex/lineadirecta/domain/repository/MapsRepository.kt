/*
 * Declares map lookups: coordinates for a place id, delivered through a callback, and an address
 * for coordinates, which may be null.
 */
package com.galvadex.lineadirecta.domain.repository

import com.galvadex.lineadirecta.domain.map.AddressLocation

interface MapsRepository {

    suspend fun getLatLngFromPlaceId(placeId: String, functionBlock: (Double, Double) -> Unit)

    suspend fun getAddressLocationUsingGeocoder(lat: Double, lng: Double): AddressLocation?

}
