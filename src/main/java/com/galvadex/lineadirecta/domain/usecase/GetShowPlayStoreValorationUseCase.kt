/*
 * Asks the repository whether the store rating prompt should be shown for the given request and
 * returns that Boolean unchanged, so no decision logic lives here.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.model.RequestShowStoreValorationAppDataModel
import com.galvadex.lineadirecta.domain.repository.LdaRepository

import es.babel.easymvvm.core.usecase.EmaUseCase

class GetShowPlayStoreValorationUseCase(private val repository: LdaRepository) :
    EmaUseCase<RequestShowStoreValorationAppDataModel, Boolean>() {
    override suspend fun useCaseFunction(input: RequestShowStoreValorationAppDataModel): Boolean {
        return repository.getShowStoreValoration(input)
    }
}
