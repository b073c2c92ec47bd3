package com.galvadex.lineadirecta.data.manager

import com.galvadex.lineadirecta.domain.manager.AddressLocationManager
import com.galvadex.lineadirecta.domain.map.AddressLocation
import com.galvadex.lineadirecta.domain.repository.LdaRepository
import com.galvadex.lineadirecta.domain.repository.MapsRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ApiAddressLocationManager(
    private val mapsRepository: MapsRepository,
    private val ldaRepository: LdaRepository,
) : AddressLocationManager {

    override suspend fun getAddressLocationFromPlaceId(
        placeId: String?,
        functionBlock: ((AddressLocation, Double, Double) -> Unit)?
    ) {
        // The lookup continues in a new IO scope not bound to the caller, so this function may
        // return before functionBlock runs. A null placeId has nothing to look up, so
        // functionBlock is never called.
        mapsRepository.getLatLngFromPlaceId(
            placeId = placeId ?: return,
        ) { lat, lng ->
            CoroutineScope(Dispatchers.IO).launch {
                val address = getAddressLocation(
                    lat = lat,
                    lng = lng,
                )
                // When neither source finds an address, functionBlock is never called.
                if (address != null) {
                    // functionBlock always runs on the main dispatcher.
                    withContext(Dispatchers.Main) {
                        functionBlock?.invoke(address, lat, lng)
                    }
                }
            }
        }
    }

    override suspend fun getAddressLocation(lat: Double, lng: Double): AddressLocation? {
        // Try the geocoder first and fall back to the geocoding API
        return getAddressUsingGeocoder(lat, lng)
            ?: getAddressUsingGeocodingAPI(lat, lng)
    }

    private suspend fun getAddressUsingGeocodingAPI(lat: Double, lng: Double): AddressLocation? {
        // Failures become null, so getAddressLocation then returns null.
        return kotlin.runCatching {
            ldaRepository.getAddressFromLocation(
                lat = lat,
                lng = lng,
            )
        }.getOrNull()
    }

    private suspend fun getAddressUsingGeocoder(lat: Double, lng: Double): AddressLocation? {
        // Any exception becomes null, letting getAddressLocation fall back to the geocoding API.
        return kotlin.runCatching {
            mapsRepository.getAddressLocationUsingGeocoder(
                lat = lat,
                lng = lng,
            )
        }.getOrNull()
    }
}
