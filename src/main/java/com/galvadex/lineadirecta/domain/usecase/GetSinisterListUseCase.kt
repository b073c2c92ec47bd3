/*
 * Fetches the sinister list by passing the RequestSinisterList straight to LdaRepository and
 * returning its ResponseSinisterList unchanged, with no session model or mapping step in between.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.model.RequestSinisterList
import com.galvadex.lineadirecta.domain.model.ResponseSinisterList
import com.galvadex.lineadirecta.domain.repository.LdaRepository
import es.babel.easymvvm.core.usecase.EmaUseCase

class GetSinisterListUseCase(
    private val repository: LdaRepository
) : EmaUseCase<RequestSinisterList, ResponseSinisterList>() {

    override suspend fun useCaseFunction(input: RequestSinisterList): ResponseSinisterList {
        return repository.getSinisterList(input)
    }

}
