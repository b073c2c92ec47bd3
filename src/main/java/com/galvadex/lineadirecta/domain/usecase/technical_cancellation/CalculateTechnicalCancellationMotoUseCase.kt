/*
 * Exposes the repository's motorbike technical-cancellation calculation as an EmaUseCase. It
 * passes the moto request model straight through and returns the repository's response model.
 */
package com.galvadex.lineadirecta.domain.usecase.technical_cancellation

import com.galvadex.lineadirecta.domain.model.technical_cancellation.RequestTechnicalCancellationMotoModel
import com.galvadex.lineadirecta.domain.model.technical_cancellation.ResponseTechnicalCancellationMotoModel
import com.galvadex.lineadirecta.domain.repository.LdaRepository

import es.babel.easymvvm.core.usecase.EmaUseCase

class CalculateTechnicalCancellationMotoUseCase(
    private val ldaRepository: LdaRepository
) :
    EmaUseCase<RequestTechnicalCancellationMotoModel, ResponseTechnicalCancellationMotoModel>() {
    override suspend fun useCaseFunction(
        input: RequestTechnicalCancellationMotoModel
    ): ResponseTechnicalCancellationMotoModel {
        // This only delegates, so errors raised by the repository propagate out of this suspend
        // call unchanged.
        return ldaRepository.calculateTechnicalMotoCancellation(input)
    }
}
