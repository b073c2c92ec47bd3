/*
 * Exposes the repository's car technical-cancellation calculation as an EmaUseCase. It passes the
 * car request model straight through and returns the repository's response model.
 */
package com.galvadex.lineadirecta.domain.usecase.technical_cancellation

import com.galvadex.lineadirecta.domain.model.technical_cancellation.RequestTechnicalCancellationCarModel
import com.galvadex.lineadirecta.domain.model.technical_cancellation.ResponseTechnicalCancellationCarModel
import com.galvadex.lineadirecta.domain.repository.LdaRepository

import es.babel.easymvvm.core.usecase.EmaUseCase

class CalculateTechnicalCancellationCarUseCase(
    private val ldaRepository: LdaRepository
) :
    EmaUseCase<RequestTechnicalCancellationCarModel, ResponseTechnicalCancellationCarModel>() {

    override suspend fun useCaseFunction(
        input: RequestTechnicalCancellationCarModel
    ): ResponseTechnicalCancellationCarModel {
        // This only delegates, so errors raised by the repository propagate out of this suspend
        // call unchanged.
        return ldaRepository.calculateTechnicalCarCancellation(input)
    }
}
