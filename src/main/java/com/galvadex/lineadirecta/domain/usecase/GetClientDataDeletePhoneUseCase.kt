/*
 * Sends a delete-phone request for the client to the repository and returns its boolean outcome
 * directly. The request is not checked before the call.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.model.RequestClientDataDeletePhoneModel
import com.galvadex.lineadirecta.domain.repository.LdaRepository
import es.babel.easymvvm.core.usecase.EmaUseCase

class GetClientDataDeletePhoneUseCase(private val ldaRepository: LdaRepository) :
    EmaUseCase<RequestClientDataDeletePhoneModel, Boolean>() {
    override suspend fun useCaseFunction(input: RequestClientDataDeletePhoneModel): Boolean =
        ldaRepository.getClientDataDeletePhone(input)
}
