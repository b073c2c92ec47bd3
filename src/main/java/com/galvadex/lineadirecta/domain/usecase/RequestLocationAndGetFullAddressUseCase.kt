/*
 * Starts location updates and, for each location the manager reports, looks up the address for its
 * coordinates and hands the caller a MapLocation built from both. The lookup runs in a coroutine
 * launched inside the callback, so useCaseFunction returns before any address arrives, and results
 * reach the caller only through input.mapLocation.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.manager.AddressLocationManager
import com.galvadex.lineadirecta.domain.manager.LocationManager
import com.galvadex.lineadirecta.domain.map.AddressLocation
import com.galvadex.lineadirecta.domain.map.MapLocation
import com.galvadex.lineadirecta.domain.model.LocationAndGetFullAddressModel

import es.babel.easymvvm.core.usecase.EmaUseCase

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A use case to request location and get full address model (map location)
 */
class RequestLocationAndGetFullAddressUseCase(
    private val locationManager: LocationManager,
    private val addressLocationManager: AddressLocationManager
) : EmaUseCase<LocationAndGetFullAddressModel, Int>() {

    override suspend fun useCaseFunction(
        input: LocationAndGetFullAddressModel
    ): Int {
        // input.isUpdateRequired is passed through unchanged, and the location manager decides
        // what it means.
        locationManager.requestLocationUpdates(input.isUpdateRequired) { loc ->
            // Address lookup runs on IO, the result is delivered on the use case dispatcher
            CoroutineScope(Dispatchers.IO).launch {
                val location = addressLocationManager.getAddressLocation(
                    lat = loc.lat,
                    lng = loc.long
                )
                withContext(dispatcher) {
                    // When mapLocation is null, the address is still looked up but nothing is
                    // delivered. A null lookup result gives an empty street and number and a
                    // default AddressLocation.
                    input.mapLocation?.invoke(
                        MapLocation(
                            lat = loc.lat,
                            long = loc.long,
                            zoom = 5.1f,
                            address = location?.street.orEmpty(),
                            subThoroughfare = location?.number.orEmpty(),
                            fullAddress = location ?: AddressLocation()
                        )
                    )
                }
            }
        }
        // The 0 is fixed. It does not say whether any location or address was obtained.
        return 0
    }

    /**
     * This is the context that withContext above switches to before calling mapLocation.
     */
    override val dispatcher: CoroutineDispatcher
        get() = Dispatchers.Main
}
