/*
 * Reports whether SessionRepository remembers a session and passes its answer straight back with
 * no further logic.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.repository.SessionRepository
import es.babel.easymvvm.core.usecase.EmaUseCase

class IsSessionSavedUseCase(
    private val sessionRepository: SessionRepository
) : EmaUseCase<Unit, Boolean>() {

    override suspend fun useCaseFunction(input: Unit): Boolean =
        sessionRepository.isSessionRemembered()
}
