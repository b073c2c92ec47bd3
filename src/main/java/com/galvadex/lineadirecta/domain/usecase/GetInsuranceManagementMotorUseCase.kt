/*
 * Motor counterpart of the home management use case: a SessionUseCase that loads
 * ManagementMotorModel data for a RequestManagementMotorModel.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.model.ManagementMotorModel
import com.galvadex.lineadirecta.domain.model.RequestManagementMotorModel
import com.galvadex.lineadirecta.domain.model.SessionModel
import com.galvadex.lineadirecta.domain.repository.LdaRepository
import com.galvadex.lineadirecta.domain.repository.SessionRepository

class GetInsuranceManagementMotorUseCase(
    sessionRepository: SessionRepository,
    private val repository: LdaRepository
) : SessionUseCase<RequestManagementMotorModel, ManagementMotorModel>(sessionRepository) {
    override suspend fun useCaseFunction(
        input: RequestManagementMotorModel,
        session: SessionModel
    ): ManagementMotorModel {
        // The request is forwarded as given and the repository's result is returned directly. No
        // mapping or error handling is added at this level.
        return repository.getMotorInsuranceManagement(
            input
        )
    }
}
