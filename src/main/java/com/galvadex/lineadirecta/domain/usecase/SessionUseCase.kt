/*
 * Base for use cases that need the current session. The single-argument entry point fetches the
 * session from SessionRepository and passes it, with the input, to the two-argument method that
 * subclasses implement.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.exception.session.SessionExpiredException
import com.galvadex.lineadirecta.domain.model.SessionModel
import com.galvadex.lineadirecta.domain.repository.SessionRepository

import es.babel.easymvvm.core.usecase.EmaUseCase

abstract class SessionUseCase<in I, out O>(
    protected val sessionRepository: SessionRepository
) : EmaUseCase<I, O>() {

    /**
     * The session is read on every call, before the subclass code runs, so a failure in getSession
     * stops the subclass method from running.
     */
    override suspend fun useCaseFunction(input: I): O {
        return useCaseFunction(
            input = input,
            session = sessionRepository.getSession()
        )
    }

    /**
     * Subclasses receive the session already resolved and return the use case result.
     */
    @Throws(SessionExpiredException::class)
    abstract suspend fun useCaseFunction(input: I, session: SessionModel): O
}
