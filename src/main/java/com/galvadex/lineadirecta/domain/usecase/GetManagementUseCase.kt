/*
 * Loads the management timeline list for a RequestManagementModel by forwarding it to
 * getManagementTimelineList and returning the response as is. It extends EmaUseCase directly
 * rather than SessionUseCase.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.model.RequestManagementModel
import com.galvadex.lineadirecta.domain.model.ResponseManagementModel
import com.galvadex.lineadirecta.domain.repository.LdaRepository

import es.babel.easymvvm.core.usecase.EmaUseCase

class GetManagementUseCase(
    private val repository: LdaRepository
) : EmaUseCase<RequestManagementModel, ResponseManagementModel>() {

    override suspend fun useCaseFunction(
        input: RequestManagementModel
    ): ResponseManagementModel {
        return repository.getManagementTimelineList(input)
    }
}
