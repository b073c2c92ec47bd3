/*
 * Wraps LocationManager.stopLocationUpdates as an EmaUseCase that takes an Int and returns a
 * Boolean.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.manager.LocationManager

import es.babel.easymvvm.core.usecase.EmaUseCase

class StopLocationUpdatesUseCase(private val locationManager: LocationManager) : EmaUseCase<Int, Boolean>() {

    /**
     * The Int goes straight to the manager, and its Boolean is the result.
     */
    override suspend fun useCaseFunction(input: Int) = locationManager.stopLocationUpdates(input)
}
