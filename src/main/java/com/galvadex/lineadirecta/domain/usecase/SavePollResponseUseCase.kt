/*
 * Saves a poll response through LdaRepository.savePoll and returns its boolean result. The call
 * runs under SessionUseCase, so the session is fetched first.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.model.RequestSavePollDataModel
import com.galvadex.lineadirecta.domain.model.SessionModel
import com.galvadex.lineadirecta.domain.repository.LdaRepository
import com.galvadex.lineadirecta.domain.repository.SessionRepository

class SavePollResponseUseCase(
    sessionRepository: SessionRepository,
    private val repository: LdaRepository
) : SessionUseCase<RequestSavePollDataModel, Boolean>(sessionRepository) {

    /**
     * The request sent is input alone. The session serves only to make SessionUseCase resolve it
     * before this call.
     */
    override suspend fun useCaseFunction(
        input: RequestSavePollDataModel,
        session:  SessionModel
    ): Boolean {
        return repository.savePoll(
            requestSavePoll = input
        )
    }
}
