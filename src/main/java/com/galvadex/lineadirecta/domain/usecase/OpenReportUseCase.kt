/*
 * Opens a report by passing the request model to the repository's openReport and returning its
 * ResponseOpenReportModel, as a SessionUseCase built with the session repository.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.model.RequestOpenReportModel
import com.galvadex.lineadirecta.domain.model.ResponseOpenReportModel
import com.galvadex.lineadirecta.domain.model.SessionModel
import com.galvadex.lineadirecta.domain.repository.LdaRepository
import com.galvadex.lineadirecta.domain.repository.SessionRepository

class OpenReportUseCase(
    sessionRepository: SessionRepository,
    private val repository: LdaRepository
) : SessionUseCase<RequestOpenReportModel, ResponseOpenReportModel>(sessionRepository) {
    /**
     * Only the request reaches the repository, and the session argument is not forwarded.
     */
    override suspend fun useCaseFunction(input: RequestOpenReportModel, session: SessionModel) =
        repository.openReport(input)
}
