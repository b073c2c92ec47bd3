/*
 * Updates the client's phone number through the repository and returns its Boolean result as is.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.model.RequestClientDataUpdatePhoneModel
import com.galvadex.lineadirecta.domain.repository.LdaRepository

import es.babel.easymvvm.core.usecase.EmaUseCase

class ClientDataUpdatePhoneUseCase(private val ldaRepository: LdaRepository) :
    EmaUseCase<RequestClientDataUpdatePhoneModel, Boolean>() {

    /**
     * Errors raised by the repository are not caught here.
     */
    override suspend fun useCaseFunction(input: RequestClientDataUpdatePhoneModel): Boolean {
        return ldaRepository.updateUserPhone(input)
    }
}
