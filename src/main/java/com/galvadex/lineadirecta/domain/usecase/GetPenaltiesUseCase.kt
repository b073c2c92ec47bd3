/*
 * Fetches penalties from the repository through SessionUseCase, which hands useCaseFunction a
 * session model alongside the caller's input.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.model.GetPenaltiesModel
import com.galvadex.lineadirecta.domain.model.ResponsePenalties
import com.galvadex.lineadirecta.domain.model.SessionModel
import com.galvadex.lineadirecta.domain.repository.LdaRepository
import com.galvadex.lineadirecta.domain.repository.SessionRepository

class GetPenaltiesUseCase(sessionRepository: SessionRepository, private val ldaRepository: LdaRepository):SessionUseCase<GetPenaltiesModel, ResponsePenalties>(sessionRepository) {

    /**
     * Only the penalties request is sent to the repository, and its response is returned
     * unchanged.
     */
    override suspend fun useCaseFunction(input: GetPenaltiesModel, session: SessionModel): ResponsePenalties {
        return ldaRepository.getPenalties(input)
    }
}
