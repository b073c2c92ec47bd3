/*
 * Asks the session repository to delete the stored token and turns the outcome into a Boolean:
 * true when the call returns, false when it throws SessionException.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.exception.session.SessionException
import com.galvadex.lineadirecta.domain.repository.LdaRepository
import com.galvadex.lineadirecta.domain.repository.SessionRepository

import es.babel.easymvvm.core.usecase.EmaUseCase

class DeleteTokenSessionUseCase(
    private val sessionRepository: SessionRepository,
    private val ldaRepository: LdaRepository
) : EmaUseCase<Unit, Boolean>() {

    override suspend fun useCaseFunction(input: Unit): Boolean {
        // Exceptions other than SessionException are not caught here and reach the caller.
        try {
            sessionRepository.deleteTokenSession()
            return true
        } catch (e: SessionException) {
            // A failed deletion is reported as false
        }
        return false
    }

}
