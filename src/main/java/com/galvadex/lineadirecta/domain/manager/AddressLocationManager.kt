/*
 * Suspending lookups of an AddressLocation: by latitude and longitude with a nullable result, or
 * by place id through an optional callback that also receives two Double values.
 */
package com.galvadex.lineadirecta.domain.manager

import com.galvadex.lineadirecta.domain.map.AddressLocation

interface AddressLocationManager {

    suspend fun getAddressLocation(lat: Double, lng: Double): AddressLocation?

    suspend fun getAddressLocationFromPlaceId(placeId: String?, functionBlock: ((AddressLocation, Double, Double) -> Unit)?)
}
