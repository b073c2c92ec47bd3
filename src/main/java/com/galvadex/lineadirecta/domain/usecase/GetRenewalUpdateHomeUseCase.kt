/*
 * Sends a home renewal update request to the repository's updateRenewalHome and returns its
 * response unchanged, with no session handling.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.model.RequestRenewalUpdateHomeDomainModel
import com.galvadex.lineadirecta.domain.model.ResponseRenewalUpdateHomeDomainModel
import com.galvadex.lineadirecta.domain.repository.LdaRepository

import es.babel.easymvvm.core.usecase.EmaUseCase

class GetRenewalUpdateHomeUseCase(private val ldaRepository: LdaRepository): EmaUseCase<RequestRenewalUpdateHomeDomainModel, ResponseRenewalUpdateHomeDomainModel>() {
    /**
     * Because this is an expression body, whatever updateRenewalHome returns or throws is the
     * result of useCaseFunction.
     */
    override suspend fun useCaseFunction(input: RequestRenewalUpdateHomeDomainModel): ResponseRenewalUpdateHomeDomainModel = ldaRepository.updateRenewalHome(input)
}
