/*
 * Forwards a RequestUpdateHomeManagementModel to LdaRepository.updateHome as an EmaUseCase and
 * returns the repository's ResponseGenericSuplementModel.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.model.RequestUpdateHomeManagementModel
import com.galvadex.lineadirecta.domain.model.ResponseGenericSuplementModel
import com.galvadex.lineadirecta.domain.repository.LdaRepository

import es.babel.easymvvm.core.usecase.EmaUseCase

class UpdateHomeUseCase(
    private val ldaRepository: LdaRepository
) : EmaUseCase<RequestUpdateHomeManagementModel, ResponseGenericSuplementModel>() {

    /**
     * This response type is shared with the motor update use cases, so callers read results the
     * same way.
     */
    override suspend fun useCaseFunction(input: RequestUpdateHomeManagementModel): ResponseGenericSuplementModel {
        return ldaRepository.updateHome(input)
    }
}
