/*
 * Loads the session's client and brings the stored state in line with it. The session's document
 * is used to fetch the client. The client's name and surname are written into the session, and the
 * client model is cached in ClientManager. The session is persisted only when the saved-session
 * preference is on.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.exception.session.SessionExpiredException
import com.galvadex.lineadirecta.domain.manager.ClientManager
import com.galvadex.lineadirecta.domain.manager.PreferencesManager
import com.galvadex.lineadirecta.domain.model.ClientModel
import com.galvadex.lineadirecta.domain.model.RequestClientModel
import com.galvadex.lineadirecta.domain.model.SessionModel
import com.galvadex.lineadirecta.domain.repository.LdaRepository
import com.galvadex.lineadirecta.domain.repository.SessionRepository

class GetClientAndUpdateSessionUseCase(
    sessionRepository: SessionRepository,
    private val preferencesManager: PreferencesManager,
    private val ldaRepository: LdaRepository,
    private val clientManager: ClientManager,
) : SessionUseCase<Unit, ClientModel>(sessionRepository) {
    @Throws(SessionExpiredException::class)
    override suspend fun useCaseFunction(
        input: Unit,
        session: SessionModel,
    ): ClientModel {
        // The country code is fixed to "ES" for every lookup.
        val model = ldaRepository.getClient(RequestClientModel(session.document, "ES"))
        sessionRepository.createOrUpdateSession(session.copy(name = model.name, surname = model.surname))
        clientManager.set(model)
        // Saving happens after the session update, so the persisted session already carries the
        // fetched name and surname.
        if (preferencesManager.getPreferences().preferencesUserModel.savedSession) {
            sessionRepository.saveSession()
        }
        return model
    }
}
