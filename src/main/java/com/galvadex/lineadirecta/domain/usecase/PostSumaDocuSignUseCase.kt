/*
 * Wraps the repository's getSumaDocuSign call as a use case. The request model goes in unchanged,
 * and the repository's response model comes back unchanged, with no validation or mapping in
 * between.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.model.RequestSumaDocuSignDomainModel
import com.galvadex.lineadirecta.domain.model.ResponseSumaDocuSignDomainModel
import com.galvadex.lineadirecta.domain.repository.LdaRepository

import es.babel.easymvvm.core.usecase.EmaUseCase

class PostSumaDocuSignUseCase(private val repository: LdaRepository) :
    EmaUseCase<RequestSumaDocuSignDomainModel, ResponseSumaDocuSignDomainModel>() {

    override suspend fun useCaseFunction(input: RequestSumaDocuSignDomainModel): ResponseSumaDocuSignDomainModel {
        return repository.getSumaDocuSign(input)
    }
}
