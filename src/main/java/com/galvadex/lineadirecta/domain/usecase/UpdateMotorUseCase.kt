/*
 * Forwards a RequestUpdateMotorManagementModel to LdaRepository.updateMotor as an EmaUseCase and
 * returns its ResponseGenericSuplementModel.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.model.RequestUpdateMotorManagementModel
import com.galvadex.lineadirecta.domain.model.ResponseGenericSuplementModel
import com.galvadex.lineadirecta.domain.repository.LdaRepository

import es.babel.easymvvm.core.usecase.EmaUseCase

class UpdateMotorUseCase(
    private val ldaRepository: LdaRepository
) : EmaUseCase<RequestUpdateMotorManagementModel, ResponseGenericSuplementModel>() {

    /**
     * UpdateAdditionalCoverageMotorUseCase takes the same request but calls
     * updateAdditionalCoverageMotor instead.
     */
    override suspend fun useCaseFunction(input: RequestUpdateMotorManagementModel): ResponseGenericSuplementModel {
        return ldaRepository.updateMotor(input)
    }
}
