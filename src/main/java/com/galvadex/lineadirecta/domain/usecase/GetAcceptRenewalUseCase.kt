/*
 * Sends a RequestGetInfoRenewalModel to LdaRepository.acceptRenewalData and returns the
 * ResponseAcceptRenewalModel it yields, as a SessionUseCase built on the session repository.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.model.RequestGetInfoRenewalModel
import com.galvadex.lineadirecta.domain.model.ResponseAcceptRenewalModel
import com.galvadex.lineadirecta.domain.model.SessionModel
import com.galvadex.lineadirecta.domain.repository.LdaRepository
import com.galvadex.lineadirecta.domain.repository.SessionRepository

class GetAcceptRenewalUseCase(
    sessionRepository: SessionRepository,
    private val repository: LdaRepository
) : SessionUseCase<RequestGetInfoRenewalModel, ResponseAcceptRenewalModel>(
    sessionRepository
) {
    override suspend fun useCaseFunction(
        input: RequestGetInfoRenewalModel,
        session: SessionModel
    ): ResponseAcceptRenewalModel {
        // The session parameter goes unused; the input model is passed through without being
        // checked or altered.
        return repository.acceptRenewalData(input)
    }
}
