/*
 * Fetches the ConducTop status by delegating to the repository's obtainMarkConducTop, as a
 * SessionUseCase built with the session repository.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.model.ConducTopStatusModel
import com.galvadex.lineadirecta.domain.model.SessionModel
import com.galvadex.lineadirecta.domain.repository.LdaRepository
import com.galvadex.lineadirecta.domain.repository.SessionRepository

class ObtainConducTopMarkUseCase(
    sessionRepository: SessionRepository,
    private val repository: LdaRepository
) : SessionUseCase<Unit, ConducTopStatusModel>(sessionRepository) {
    /**
     * The return type is inferred from obtainMarkConducTop and must match the ConducTopStatusModel
     * declared in the supertype.
     */
    override suspend fun useCaseFunction(input: Unit, session: SessionModel) =
        repository.obtainMarkConducTop()
}
