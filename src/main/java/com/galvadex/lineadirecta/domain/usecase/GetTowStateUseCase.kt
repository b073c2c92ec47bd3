/*
 * Sends the tow state request straight to the repository and returns its response unchanged, with
 * no mapping or checks of its own.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.model.RequestTowStateModel
import com.galvadex.lineadirecta.domain.model.ResponseTowStateModel
import com.galvadex.lineadirecta.domain.repository.LdaRepository
import es.babel.easymvvm.core.usecase.EmaUseCase

class GetTowStateUseCase(private val ldaRepository: LdaRepository) : EmaUseCase<RequestTowStateModel, ResponseTowStateModel>() {
    override suspend fun useCaseFunction(input: RequestTowStateModel): ResponseTowStateModel {
        return ldaRepository.getTowState(input)
    }
}
