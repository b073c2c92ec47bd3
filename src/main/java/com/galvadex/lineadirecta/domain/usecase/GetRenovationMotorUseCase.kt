/*
 * Sends a motor renovation request to the repository and returns its response unchanged.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.model.RequestRenovationMotorDomainModel
import com.galvadex.lineadirecta.domain.model.ResponseRenovationMotorDomainModel
import com.galvadex.lineadirecta.domain.repository.LdaRepository

import es.babel.easymvvm.core.usecase.EmaUseCase

class GetRenovationMotorUseCase(private val ldaRepository: LdaRepository): EmaUseCase<RequestRenovationMotorDomainModel, ResponseRenovationMotorDomainModel>() {
    /**
     * Calls getPayTypeMotor, the motor counterpart of getPayTypeHome, and passes the request as
     * received.
     */
    override suspend fun useCaseFunction(input: RequestRenovationMotorDomainModel): ResponseRenovationMotorDomainModel = ldaRepository.getPayTypeMotor(input)
}
