/*
 * Exposes the current session to callers. It takes no input and returns, unchanged, the
 * SessionModel that the SessionUseCase base supplies to useCaseFunction.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.model.SessionModel
import com.galvadex.lineadirecta.domain.repository.SessionRepository

class GetLastSessionUseCase(
    sessionRepository: SessionRepository
) : SessionUseCase<Unit, SessionModel>(sessionRepository) {

    override suspend fun useCaseFunction(
        input: Unit,
        session: SessionModel
    ): SessionModel {

        return session
    }
}
