/*
 * Sends a home renovation request to the repository and returns its response unchanged.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.model.RequestRenovationHomeDomainModel
import com.galvadex.lineadirecta.domain.model.ResponseRenovationHomeDomainModel
import com.galvadex.lineadirecta.domain.repository.LdaRepository

import es.babel.easymvvm.core.usecase.EmaUseCase

class GetRenovationHomeUseCase(private val ldaRepository: LdaRepository): EmaUseCase<RequestRenovationHomeDomainModel, ResponseRenovationHomeDomainModel>() {
    /**
     * The repository method called is getPayTypeHome, not a renovation-named call, and the request
     * is forwarded as received.
     */
    override suspend fun useCaseFunction(input: RequestRenovationHomeDomainModel): ResponseRenovationHomeDomainModel = ldaRepository.getPayTypeHome(input)
}
