/*
 * Computes a route between two map points by turning both locations' coordinates into strings and
 * asking the repository for the resulting path.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.map.LocationPath
import com.galvadex.lineadirecta.domain.map.MapLocation
import com.galvadex.lineadirecta.domain.model.RequestGetAddressGoogleModel
import com.galvadex.lineadirecta.domain.repository.LdaRepository

import es.babel.easymvvm.core.usecase.EmaUseCase

import java.io.Serializable

class CalculateRoutesUseCase(
    private val ldaRepository: LdaRepository
) : EmaUseCase<CalculateRoutesUseCase.Input, LocationPath>() {

    /**
     * Implements Serializable; serializing it succeeds only if MapLocation is serializable too.
     */
    data class Input(val origin: MapLocation, val destination: MapLocation) : Serializable

    override suspend fun useCaseFunction(input: Input): LocationPath {
        // Coordinates are sent in the order origin latitude, origin longitude, destination
        // latitude, destination longitude, each formatted by Double.toString, so 40.4 becomes
        // "40.4".
        return ldaRepository.getAddressGoogle(
            RequestGetAddressGoogleModel(
                input.origin.lat.toString(),
                input.origin.long.toString(),
                input.destination.lat.toString(),
                input.destination.long.toString()
            )
        )
    }

}
