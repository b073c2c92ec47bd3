/*
 * Exposes LdaRepository.technicalHomeCancellation as an EmaUseCase: a
 * RequestTechnicalCancellationModel goes in and a ResponseGenericSuplementModel comes out.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.model.RequestTechnicalCancellationModel
import com.galvadex.lineadirecta.domain.model.ResponseGenericSuplementModel
import com.galvadex.lineadirecta.domain.repository.LdaRepository

import es.babel.easymvvm.core.usecase.EmaUseCase

class TechnicalCancellationHomeUseCase(
    private val ldaRepository: LdaRepository
) : EmaUseCase<RequestTechnicalCancellationModel, ResponseGenericSuplementModel>() {

    /**
     * This method does no mapping and catches nothing, so any failure in the repository call
     * propagates out of it.
     */
    override suspend fun useCaseFunction(input: RequestTechnicalCancellationModel): ResponseGenericSuplementModel {
        return ldaRepository.technicalHomeCancellation(input)
    }
}
