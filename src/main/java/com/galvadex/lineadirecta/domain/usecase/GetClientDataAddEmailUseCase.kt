/*
 * Sends an add-email request for the client to the repository and returns its boolean outcome
 * directly. The email is not checked before the call.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.model.RequestClientDataAddEmailModel
import com.galvadex.lineadirecta.domain.repository.LdaRepository
import es.babel.easymvvm.core.usecase.EmaUseCase

class GetClientDataAddEmailUseCase(private val ldaRepository: LdaRepository) :
    EmaUseCase<RequestClientDataAddEmailModel, Boolean>() {
    override suspend fun useCaseFunction(input: RequestClientDataAddEmailModel): Boolean =
        ldaRepository.getClientDataAddEmail(input)
}
