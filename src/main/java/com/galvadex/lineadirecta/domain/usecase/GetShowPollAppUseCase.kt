/*
 * Asks the repository whether the in-app poll should be shown for the given request, and returns
 * the Boolean as is with no local logic.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.model.RequestShowPollDataModel
import com.galvadex.lineadirecta.domain.repository.LdaRepository

import es.babel.easymvvm.core.usecase.EmaUseCase

class GetShowPollAppUseCase(private val repository: LdaRepository) :
    EmaUseCase<RequestShowPollDataModel, Boolean>() {
    override suspend fun useCaseFunction(input: RequestShowPollDataModel): Boolean {
        return repository.getShowPollApp(input)
    }
}
