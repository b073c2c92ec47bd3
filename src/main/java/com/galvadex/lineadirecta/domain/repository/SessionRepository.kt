/*
 * Declares storage of the user session: reading it, remembering it, and removing either only the
 * token or the whole session.
 */
package com.galvadex.lineadirecta.domain.repository

import com.galvadex.lineadirecta.domain.exception.session.SessionExpiredException
import com.galvadex.lineadirecta.domain.model.SessionModel

interface SessionRepository {

    fun isSessionRemembered(): Boolean

    /**
     * Can throw SessionExpiredException.
     */
    @Throws(SessionExpiredException::class)
    fun getSession(): SessionModel

    fun removeSavedSession()

    fun createOrUpdateSession(sessionModel: SessionModel)

    fun deleteTokenSession()

    fun deleteSession()

    /**
     * Like getSession, may throw SessionExpiredException, so callers must handle it.
     */
    @Throws(SessionExpiredException::class)
    fun saveSession()

}
