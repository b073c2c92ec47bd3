/*
 * Fetches downloadable documents by forwarding the request to LdaRepository.getDownloadDocuments;
 * as a SessionUseCase built on the session repository, it receives a SessionModel in
 * useCaseFunction.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.model.RequestDownloadDocumentsModel
import com.galvadex.lineadirecta.domain.model.ResponseDownloadDocumentsModel
import com.galvadex.lineadirecta.domain.model.SessionModel
import com.galvadex.lineadirecta.domain.repository.LdaRepository
import com.galvadex.lineadirecta.domain.repository.SessionRepository

class DownloadDocumentsUseCase(
    sessionRepository: SessionRepository,
    private val repository: LdaRepository
) : SessionUseCase<RequestDownloadDocumentsModel, ResponseDownloadDocumentsModel>(
    sessionRepository
) {
    override suspend fun useCaseFunction(
        input: RequestDownloadDocumentsModel,
        session: SessionModel
    ): ResponseDownloadDocumentsModel {
        // The session argument is not used; only the request reaches the repository, and its
        // response comes back unchanged.
        return repository.getDownloadDocuments(input)
    }
}
