/*
 * Fetches renewal information for a RequestGetInfoRenewalModel, running as a SessionUseCase on the
 * given SessionRepository.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.model.RequestGetInfoRenewalModel
import com.galvadex.lineadirecta.domain.model.ResponseRenewalModel
import com.galvadex.lineadirecta.domain.model.SessionModel
import com.galvadex.lineadirecta.domain.repository.LdaRepository
import com.galvadex.lineadirecta.domain.repository.SessionRepository

class GetInfoRenewalUseCase(
    sessionRepository: SessionRepository,
    private val repository: LdaRepository
) : SessionUseCase<RequestGetInfoRenewalModel, ResponseRenewalModel>(sessionRepository) {
    override suspend fun useCaseFunction(
        input: RequestGetInfoRenewalModel,
        session: SessionModel
    ): ResponseRenewalModel {
        // The request goes to the repository unchanged, and no session data is added to it. The
        // repository's response, or any exception it throws, goes straight back to the caller.
        return repository.getRenewalData(
            input
        )
    }
}
