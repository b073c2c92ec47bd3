/*
 * Logs the user out by sending a logout request to ldaRepository and then clearing the local
 * session, reporting with a Boolean whether the local cleanup succeeded.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.exception.session.SessionException
import com.galvadex.lineadirecta.domain.manager.PreferencesManager
import com.galvadex.lineadirecta.domain.model.RequestLogoutModel
import com.galvadex.lineadirecta.domain.repository.LdaRepository
import com.galvadex.lineadirecta.domain.repository.SessionRepository
import es.babel.easymvvm.core.usecase.EmaUseCase

class LogoutUseCase(
    private val sessionRepository: SessionRepository,
    private val ldaRepository: LdaRepository,
    private val preferencesManager: PreferencesManager
) :
    EmaUseCase<Boolean, Boolean>() {

    override suspend fun useCaseFunction(input: Boolean): Boolean {
        // This call sits outside the try, so any failure here reaches the caller and no local data
        // is cleared.
        ldaRepository.logout(
            RequestLogoutModel()
        )

        return try {
            // When true, the saved session and the user preferences are also wiped. When false,
            // only the current session is deleted.
            if (input) {
                sessionRepository.removeSavedSession()
                preferencesManager.removeUserPreferences()
            }
            sessionRepository.deleteSession()
            true
        } catch (e: SessionException) {
            false
        }
    }
}
