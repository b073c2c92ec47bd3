/*
 * Loads home insurance management data for a RequestManagementHomeModel, running as a
 * SessionUseCase on the supplied SessionRepository.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.model.ManagementHomeModel
import com.galvadex.lineadirecta.domain.model.RequestManagementHomeModel
import com.galvadex.lineadirecta.domain.model.SessionModel
import com.galvadex.lineadirecta.domain.repository.LdaRepository
import com.galvadex.lineadirecta.domain.repository.SessionRepository

class GetInsuranceManagementHomeUseCase(
    sessionRepository: SessionRepository,
    private val repository: LdaRepository
) : SessionUseCase<RequestManagementHomeModel, ManagementHomeModel>(sessionRepository) {
    override suspend fun useCaseFunction(
        input: RequestManagementHomeModel,
        session: SessionModel
    ): ManagementHomeModel {
        // Only the request model reaches the repository, and no field of the session is read.
        // There is no catch here, so repository errors propagate to the caller.
        return repository.getHomeInsuranceManagement(
            input
        )
    }
}
