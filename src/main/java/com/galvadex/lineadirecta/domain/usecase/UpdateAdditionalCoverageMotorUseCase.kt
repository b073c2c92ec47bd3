/*
 * Sends a RequestUpdateMotorManagementModel to LdaRepository.updateAdditionalCoverageMotor and
 * hands back its ResponseGenericSuplementModel, as an EmaUseCase.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.model.RequestUpdateMotorManagementModel
import com.galvadex.lineadirecta.domain.model.ResponseGenericSuplementModel
import com.galvadex.lineadirecta.domain.repository.LdaRepository

import es.babel.easymvvm.core.usecase.EmaUseCase

class UpdateAdditionalCoverageMotorUseCase(
    private val ldaRepository: LdaRepository
) : EmaUseCase<RequestUpdateMotorManagementModel, ResponseGenericSuplementModel>() {

    /**
     * This takes the same request type as UpdateMotorUseCase but calls a different repository
     * method, so choosing the use case chooses the operation.
     */
    override suspend fun useCaseFunction(input: RequestUpdateMotorManagementModel): ResponseGenericSuplementModel {
        return ldaRepository.updateAdditionalCoverageMotor(input)
    }
}
