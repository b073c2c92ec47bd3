/*
 * Turns a latitude and longitude into a MapLocation filled in with the address that
 * AddressLocationManager resolves for those coordinates.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.manager.AddressLocationManager
import com.galvadex.lineadirecta.domain.map.AddressLocation
import com.galvadex.lineadirecta.domain.map.MapLocation

import es.babel.easymvvm.core.usecase.EmaUseCase

class GetMapLocationFromLatLongUseCase(
    private val addressLocationManager: AddressLocationManager
) : EmaUseCase<MapLocation, MapLocation>() {

    override suspend fun useCaseFunction(input: MapLocation): MapLocation {
        // The lookup may return null. In that case street and number become empty strings, and
        // fullAddress becomes a default AddressLocation.
        val address = addressLocationManager.getAddressLocation(input.lat, input.long)
        val street = address?.street
        val number = address?.number
        // The coordinates are copied from the input, while zoom is always set to 5.1f whatever the
        // input's zoom was.
        return MapLocation(
            lat = input.lat,
            long = input.long,
            zoom = 5.1f,
            address = street.orEmpty(),
            subThoroughfare = number.orEmpty(),
            fullAddress = address ?: AddressLocation()
        )
    }
}
