/*
 * Exposes the repository's motorbike technical-cancellation acceptance as an EmaUseCase. It takes
 * the moto accept request model and returns the repository's response model unchanged.
 */
package com.galvadex.lineadirecta.domain.usecase.technical_cancellation

import com.galvadex.lineadirecta.domain.model.technical_cancellation.RequestTechnicalCancellationAcceptMotoModel
import com.galvadex.lineadirecta.domain.model.technical_cancellation.ResponseTechnicalCancellationAcceptMotoModel
import com.galvadex.lineadirecta.domain.repository.LdaRepository

import es.babel.easymvvm.core.usecase.EmaUseCase

class AcceptTechnicalCancellationMotoUseCase(
    private val ldaRepository: LdaRepository
) :
    EmaUseCase<RequestTechnicalCancellationAcceptMotoModel, ResponseTechnicalCancellationAcceptMotoModel>() {

    override suspend fun useCaseFunction(
        input: RequestTechnicalCancellationAcceptMotoModel
    ): ResponseTechnicalCancellationAcceptMotoModel {
        // This only delegates: no validation or mapping happens here, and any exception from the
        // repository propagates out of this suspend call.
        return ldaRepository.acceptTechnicalMotoCancellation(input)
    }
}
