/*
 * Sends the conditioned-documentation request to the repository and returns the valor field of the
 * response as a String.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.model.DownloadConditionedDocumentationModel
import com.galvadex.lineadirecta.domain.repository.LdaRepository

import es.babel.easymvvm.core.usecase.EmaUseCase

class DownloadConditionedDocumentationUseCase(private val repository: LdaRepository) :
    EmaUseCase<DownloadConditionedDocumentationModel, String>() {

    override suspend fun useCaseFunction(input: DownloadConditionedDocumentationModel): String {
        // orEmpty turns a null valor into an empty string, so callers never receive null.
        return repository.postDownloadConditionedPDF(input).valor.orEmpty()
    }
}
