/*
 * Sends an add-phone request for the client to the repository and returns its boolean outcome
 * directly. The phone is not checked before the call.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.model.RequestClientDataAddPhoneModel
import com.galvadex.lineadirecta.domain.repository.LdaRepository
import es.babel.easymvvm.core.usecase.EmaUseCase

class GetClientDataAddPhoneUseCase(private val ldaRepository: LdaRepository) :
    EmaUseCase<RequestClientDataAddPhoneModel, Boolean>() {
    override suspend fun useCaseFunction(input: RequestClientDataAddPhoneModel): Boolean =
        ldaRepository.getClientDataAddPhone(input)
}
