package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.exception.session.SessionExpiredException
import com.galvadex.lineadirecta.domain.manager.ClientManager
import com.galvadex.lineadirecta.domain.manager.PreferencesManager
import com.galvadex.lineadirecta.domain.model.ClientModel
import com.galvadex.lineadirecta.domain.model.RequestClientModel
import com.galvadex.lineadirecta.domain.model.SessionModel
import com.galvadex.lineadirecta.domain.repository.LdaRepository
import com.galvadex.lineadirecta.domain.repository.SessionRepository

/**
 * Forces the client fetch, overriding any value that could have been stored before.
 * The values needed for the request are taken from the session, and the client and session data are updated.
 */
class GetClientForceUpdateUseCase(
    sessionRepository: SessionRepository,
    private val preferencesManager: PreferencesManager,
    private val ldaRepository: LdaRepository,
    private val clientManager: ClientManager
) : SessionUseCase<Unit, ClientModel>(sessionRepository) {

    /**
     * The fetch comes first, so if it throws, the session, the client manager and the saved
     * session all stay as they were.
     */
    @Throws(SessionExpiredException::class)
    override suspend fun useCaseFunction(
        input: Unit,
        session: SessionModel
    ): ClientModel {
        // The document always comes from the current session, and the second field is always the
        // fixed value "ES".
        val client = ldaRepository.getClientForceUpdate(
            RequestClientModel(
                session.document,
                "ES"
            )
        )

        // Only name and surname are replaced; every other session field is carried over by copy.
        sessionRepository.createOrUpdateSession(
            session.copy(
                name = client.name,
                surname = client.surname
            )
        )

        clientManager.set(client)
        // This runs after the session update and only when the user preference savedSession is
        // true.
        if (preferencesManager.getPreferences().preferencesUserModel.savedSession) sessionRepository.saveSession()

        return client
    }
}
