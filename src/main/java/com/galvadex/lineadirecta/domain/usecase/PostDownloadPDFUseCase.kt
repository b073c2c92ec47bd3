/*
 * Requests a PDF download from the repository and returns the valor text of the response.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.model.PostDownloadPDFModel
import com.galvadex.lineadirecta.domain.repository.LdaRepository
import es.babel.easymvvm.core.usecase.EmaUseCase

class PostDownloadPDFUseCase(
    private val repository: LdaRepository
) : EmaUseCase<PostDownloadPDFModel, String>() {
    /**
     * A null valor is replaced with an empty string, so the caller never receives null.
     */
    override suspend fun useCaseFunction(input: PostDownloadPDFModel): String = repository.postDownloadPDF(input).valor ?: ""
}
