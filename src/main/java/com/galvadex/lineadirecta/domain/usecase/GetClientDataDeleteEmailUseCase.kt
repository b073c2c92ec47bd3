/*
 * Sends a delete-email request for the client to the repository and returns its boolean outcome
 * directly. The request is not checked before the call.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.model.RequestClientDataDeleteEmailModel
import com.galvadex.lineadirecta.domain.repository.LdaRepository
import es.babel.easymvvm.core.usecase.EmaUseCase

class GetClientDataDeleteEmailUseCase(private val ldaRepository: LdaRepository) :
    EmaUseCase<RequestClientDataDeleteEmailModel, Boolean>() {
    override suspend fun useCaseFunction(input: RequestClientDataDeleteEmailModel): Boolean =
        ldaRepository.getClientDataDeleteEmail(input)
}
