/*
 * Derives a LoginStateModel from the current session, giving tokenTow priority over token.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.model.SessionModel
import com.galvadex.lineadirecta.domain.repository.SessionRepository

class GetLoginStateUseCase(
    sessionRepository: SessionRepository
) : SessionUseCase<Unit, LoginStateModel>(sessionRepository) {

    override suspend fun useCaseFunction(input: Unit, session: SessionModel): LoginStateModel {
        // For example, tokenTow "a" gives TOW_LOGGED with token "a". A blank tokenTow with token
        // "b" gives LOGGED with "b". Blank or whitespace-only values in both give NOT_LOGGED.
        val state = if(session.tokenTow.isNotBlank()) LoginState.TOW_LOGGED
        else if(session.token.isNotBlank()) LoginState.LOGGED
        else LoginState.NOT_LOGGED
        return LoginStateModel(state = state, token = session.tokenTow.ifBlank { session.token })
    }
}
