/*
 * Passes a technical cancellation request to the repository and returns its response, as an
 * EmaUseCase whose suspending useCaseFunction does the work.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.model.technical_cancellation.RequestTechnicalCancellationWayModel
import com.galvadex.lineadirecta.domain.model.technical_cancellation.ResponseTechnicalCancellationWayModel
import com.galvadex.lineadirecta.domain.repository.LdaRepository
import es.babel.easymvvm.core.usecase.EmaUseCase

class GetTechnicalCancellationWayUseCase(
        private val ldaRepository: LdaRepository
) : EmaUseCase<RequestTechnicalCancellationWayModel, ResponseTechnicalCancellationWayModel>() {
    override suspend fun useCaseFunction(input: RequestTechnicalCancellationWayModel): ResponseTechnicalCancellationWayModel {
        // Nothing is validated or mapped here, and this method does not handle any exception the
        // repository call throws.
        return ldaRepository.getTechnicalCancellationWay(input)
    }
}
