/*
 * Obtains the Suma passbook code as a java.io.File from LdaRepository under SessionUseCase, which
 * receives the SessionRepository and supplies a SessionModel to useCaseFunction; the File is
 * returned as the repository gives it.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.model.SessionModel
import com.galvadex.lineadirecta.domain.repository.LdaRepository
import com.galvadex.lineadirecta.domain.repository.SessionRepository
import java.io.File

class GetSumaPassbookCodeUseCase(
    sessionRepository: SessionRepository,
    private val ldaRepository: LdaRepository
) : SessionUseCase<Unit, File>(sessionRepository) {

    override suspend fun useCaseFunction(
        input: Unit,
        session: SessionModel
    ): File {
        return ldaRepository.getPassbookCode()
    }
}
