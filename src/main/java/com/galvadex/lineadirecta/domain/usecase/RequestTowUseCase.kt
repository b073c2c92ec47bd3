/*
 * Sends a tow request to LdaRepository and returns its ResponseTowModel. Because it extends
 * SessionUseCase, the session is fetched first.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.model.RequestTowModel
import com.galvadex.lineadirecta.domain.model.ResponseTowModel
import com.galvadex.lineadirecta.domain.model.SessionModel
import com.galvadex.lineadirecta.domain.repository.LdaRepository
import com.galvadex.lineadirecta.domain.repository.SessionRepository

class RequestTowUseCase(
    sessionRepository: SessionRepository,
    private val ldaRepository: LdaRepository
) : SessionUseCase<RequestTowModel, ResponseTowModel>(sessionRepository) {

    /**
     * Only input is sent to the repository. The session is obtained beforehand by SessionUseCase,
     * whose abstract method declares SessionExpiredException.
     */
    override suspend fun useCaseFunction(
        input: RequestTowModel,
        session: SessionModel
    ): ResponseTowModel {
        return ldaRepository.requestTow(
            input
        )
    }
}
