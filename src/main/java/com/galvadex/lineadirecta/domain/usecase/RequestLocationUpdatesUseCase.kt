/*
 * Passes the caller's block to the location manager as the callback for reported MapLocation
 * values, with updateRequired set to false, and returns what the manager returns.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.manager.LocationManager
import com.galvadex.lineadirecta.domain.map.MapLocation

import es.babel.easymvvm.core.usecase.EmaUseCase

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class RequestLocationUpdatesUseCase(
    private val locationManager: LocationManager
): EmaUseCase<(MapLocation) -> Unit, Int>() {

    override suspend fun useCaseFunction(
        blockFunction: (MapLocation) -> Unit
    ): Int {
        // The value becomes 0 if the let block yields null.
        return blockFunction?.let {
            locationManager.requestLocationUpdates(
                updateRequired = false,
                it
            )
        } ?: 0
    }

    override val dispatcher: CoroutineDispatcher
        get() = Dispatchers.Main
}
