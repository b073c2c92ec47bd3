/*
 * Exposes the repository's car technical-cancellation acceptance as an EmaUseCase. It takes the
 * car accept request model and returns the repository's response model unchanged.
 */
package com.galvadex.lineadirecta.domain.usecase.technical_cancellation

import com.galvadex.lineadirecta.domain.model.technical_cancellation.RequestTechnicalCancellationAcceptCarModel
import com.galvadex.lineadirecta.domain.model.technical_cancellation.ResponseTechnicalCancellationAcceptCarModel
import com.galvadex.lineadirecta.domain.repository.LdaRepository

import es.babel.easymvvm.core.usecase.EmaUseCase

class AcceptTechnicalCancellationCarUseCase(
    private val ldaRepository: LdaRepository
) :
    EmaUseCase<RequestTechnicalCancellationAcceptCarModel, ResponseTechnicalCancellationAcceptCarModel>() {
    override suspend fun useCaseFunction(
        input: RequestTechnicalCancellationAcceptCarModel
    ): ResponseTechnicalCancellationAcceptCarModel {
        // This only delegates: nothing is validated or mapped here, and any exception from the
        // repository propagates out of this suspend call.
        return ldaRepository.acceptTechnicalCarCancellation(input)
    }
}
