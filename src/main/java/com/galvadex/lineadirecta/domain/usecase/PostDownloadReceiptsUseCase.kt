/*
 * Forwards a receipts download request to the repository and returns the text held in the
 * response's valor field.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.model.PostDownloadPDFModel
import com.galvadex.lineadirecta.domain.repository.LdaRepository

import es.babel.easymvvm.core.usecase.EmaUseCase

class PostDownloadReceiptsUseCase(private val repository: LdaRepository):EmaUseCase<PostDownloadPDFModel,String>(){

    override suspend fun useCaseFunction(input: PostDownloadPDFModel): String {
        // A null valor becomes an empty string, so the result is never null.
        return repository.postDownloadReceipts(input).valor.orEmpty()
    }
}
