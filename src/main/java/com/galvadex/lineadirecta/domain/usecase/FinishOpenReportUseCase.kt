/*
 * Session-scoped use case that hands a HandlerReportObject to finishOpenReport and returns the
 * repository's Boolean unchanged.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.handlers.HandlerReportObject
import com.galvadex.lineadirecta.domain.model.SessionModel
import com.galvadex.lineadirecta.domain.repository.LdaRepository
import com.galvadex.lineadirecta.domain.repository.SessionRepository

class FinishOpenReportUseCase(
    sessionRepository: SessionRepository,
    private val repository: LdaRepository
) : SessionUseCase<HandlerReportObject, Boolean>(sessionRepository) {
    override suspend fun useCaseFunction(
        input: HandlerReportObject,
        session: SessionModel
    ): Boolean {
        // The SessionModel passed in through the SessionUseCase signature is ignored here; only
        // the report object is forwarded.
        return repository.finishOpenReport(input)
    }
}
