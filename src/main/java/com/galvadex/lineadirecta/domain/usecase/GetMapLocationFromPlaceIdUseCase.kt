/*
 * Looks up a place id through the address-location manager and delivers the resulting MapLocation
 * through the request's callback, so the use case itself returns Unit.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.manager.AddressLocationManager
import com.galvadex.lineadirecta.domain.map.AddressLocation
import com.galvadex.lineadirecta.domain.map.MapLocation

import es.babel.easymvvm.core.usecase.EmaUseCase

class GetMapLocationFromPlaceIdUseCase(private val addressLocationManager: AddressLocationManager) :
    EmaUseCase<GetMapLocationFromPlaceIdUseCase.RequestGetAddressUseCaseModel, Unit>() {

    class RequestGetAddressUseCaseModel(val placeId: String, val callback: (MapLocation) -> Unit)

    override suspend fun useCaseFunction(input: RequestGetAddressUseCaseModel) {
        addressLocationManager.getAddressLocationFromPlaceId(input.placeId) { addressLocation, latitude, longitude ->
            val address = addressLocation?.street.orEmpty()
            val number = addressLocation?.number.orEmpty()
            // When the manager reports no address, street and number become empty strings and a
            // default AddressLocation is used, so the callback still receives a location.
            val mapLocation = MapLocation(latitude, longitude, 5.1f, address, number, addressLocation?: AddressLocation())
            input.callback(mapLocation)
        }
    }
}
