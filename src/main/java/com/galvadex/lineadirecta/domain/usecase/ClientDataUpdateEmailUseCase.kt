/*
 * Updates the client's email through the repository and returns its Boolean result as is.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.model.RequestClientDataUpdateEmailModel
import com.galvadex.lineadirecta.domain.repository.LdaRepository

import es.babel.easymvvm.core.usecase.EmaUseCase

class ClientDataUpdateEmailUseCase(private val ldaRepository: LdaRepository) :
    EmaUseCase<RequestClientDataUpdateEmailModel, Boolean>() {

    /**
     * Errors raised by the repository are not caught here.
     */
    override suspend fun useCaseFunction(input: RequestClientDataUpdateEmailModel): Boolean {
        return ldaRepository.updateUserEmail(input)
    }
}
