/*
 * Sends documents to be signed through LdaRepository.sendDocumentsToSign and returns its boolean
 * result, with no session lookup.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.model.RequestSendDocumentsToSignModel
import com.galvadex.lineadirecta.domain.repository.LdaRepository

import es.babel.easymvvm.core.usecase.EmaUseCase

class SendDocumentsToSignUseCase(
    private val repository: LdaRepository
) : EmaUseCase<RequestSendDocumentsToSignModel, Boolean>() {

    override suspend fun useCaseFunction(
        input: RequestSendDocumentsToSignModel
    ): Boolean {
        // The request object is forwarded as received.
        return repository.sendDocumentsToSign(
            request = input
        )
    }
}
