/*
 * Passes the documentation upload model straight to postDocumentationDownload and returns its
 * String result unchanged, with no session check before the call.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.model.PostDocumentationUploadModel
import com.galvadex.lineadirecta.domain.repository.LdaRepository

import es.babel.easymvvm.core.usecase.EmaUseCase

class DocumentationDownloadUseCase(private val ldaRepository: LdaRepository) :
    EmaUseCase<PostDocumentationUploadModel, String>() {
    override suspend fun useCaseFunction(input: PostDocumentationUploadModel): String {
        return ldaRepository.postDocumentationDownload(input)
    }
}
