/*
 * Submits a ConducTop registration request through the repository and returns its Boolean answer
 * unchanged.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.model.RequestConducTopRegistrationDomainModel
import com.galvadex.lineadirecta.domain.repository.LdaRepository
import es.babel.easymvvm.core.usecase.EmaUseCase

class PostConductopRegistrationUseCase(
    private val repository: LdaRepository
) : EmaUseCase<RequestConducTopRegistrationDomainModel, Boolean>() {

    override suspend fun useCaseFunction(input: RequestConducTopRegistrationDomainModel): Boolean {
        // There is no mapping or error handling here, so repository exceptions reach the caller as
        // thrown.
        return repository.postConducTopRegistration(input)
    }
}
