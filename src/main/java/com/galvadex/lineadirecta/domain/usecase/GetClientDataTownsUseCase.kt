/*
 * Looks up towns for the given request through the repository and returns the response model it
 * yields. This class only adapts the repository call to the use case shape.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.model.RequestClientDataTownsModel
import com.galvadex.lineadirecta.domain.model.ResponseClientDataTownsModel
import com.galvadex.lineadirecta.domain.repository.LdaRepository
import es.babel.easymvvm.core.usecase.EmaUseCase

class GetClientDataTownsUseCase(
    private val ldaRepository: LdaRepository,
) : EmaUseCase<RequestClientDataTownsModel, ResponseClientDataTownsModel>() {
    override suspend fun useCaseFunction(
        input: RequestClientDataTownsModel,
    ): ResponseClientDataTownsModel = ldaRepository.getClientDataTowns(input)

}
