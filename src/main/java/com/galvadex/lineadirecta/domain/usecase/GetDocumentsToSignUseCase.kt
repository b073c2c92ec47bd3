/*
 * Loads the documents awaiting signature by handing the request model to the repository under its
 * request parameter. The repository's response is returned unchanged.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.model.RequestGetDocumentsToSignModel
import com.galvadex.lineadirecta.domain.model.ResponseGetDocumentsToSignModel
import com.galvadex.lineadirecta.domain.repository.LdaRepository

import es.babel.easymvvm.core.usecase.EmaUseCase

class GetDocumentsToSignUseCase(
    private val repository: LdaRepository
) : EmaUseCase<RequestGetDocumentsToSignModel, ResponseGetDocumentsToSignModel>() {
    /**
     * This is a direct pass-through that neither reads nor changes session state.
     */
    override suspend fun useCaseFunction(input: RequestGetDocumentsToSignModel): ResponseGetDocumentsToSignModel =
        repository.getDocumentsToSign(request = input)
}
