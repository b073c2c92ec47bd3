/*
 * Sends a motor renewal update request to the repository's updateRenewalMotor and returns its
 * response unchanged, with no session handling.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.model.RequestRenewalUpdateMotorDomainModel
import com.galvadex.lineadirecta.domain.model.ResponseRenewalUpdateMotorDomainModel
import com.galvadex.lineadirecta.domain.repository.LdaRepository

import es.babel.easymvvm.core.usecase.EmaUseCase

class GetRenewalUpdateMotorUseCase(private val ldaRepository: LdaRepository): EmaUseCase<RequestRenewalUpdateMotorDomainModel, ResponseRenewalUpdateMotorDomainModel>() {
    /**
     * This matches the home use case in shape, and only the model types and the repository method
     * differ.
     */
    override suspend fun useCaseFunction(input: RequestRenewalUpdateMotorDomainModel): ResponseRenewalUpdateMotorDomainModel  = ldaRepository.updateRenewalMotor(input)
}
