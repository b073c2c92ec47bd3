/*
 * Captures the UpdateTowReservationDataUseCase type as a token for Kodein lookups.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.UpdateTowReservationDataUseCase
import org.kodein.di.TypeReference

class UpdateTowReservationDataUseCaseTypeReference: TypeReference<UpdateTowReservationDataUseCase>()
