/*
 * Sends a RequestUploadReportDocument to LdaRepository.uploadReportDocument as an EmaUseCase with
 * a Unit result.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.model.RequestUploadReportDocument
import com.galvadex.lineadirecta.domain.repository.LdaRepository

import es.babel.easymvvm.core.usecase.EmaUseCase

class UploadReportDocumentUseCase(
    private val repository: LdaRepository) : EmaUseCase<RequestUploadReportDocument, Unit>() {

    /**
     * The request passes through unchanged, and no return value comes back from here.
     */
    override suspend fun useCaseFunction(input: RequestUploadReportDocument) {
        repository.uploadReportDocument(input)
    }
}
