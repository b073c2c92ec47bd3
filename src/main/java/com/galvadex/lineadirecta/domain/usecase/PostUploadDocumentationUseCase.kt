/*
 * Hands a documentation upload request to the repository's postUploadDocumentation call and
 * returns the repository's response model as is. This use case adds no checks, conversion or error
 * handling around that single call.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.model.BeanAltaDocumentacionBuzonesFromAppModel
import com.galvadex.lineadirecta.domain.model.BeanTipoRespuestaAltaRetornoModel
import com.galvadex.lineadirecta.domain.repository.LdaRepository

import es.babel.easymvvm.core.usecase.EmaUseCase

class PostUploadDocumentationUseCase(private val repository: LdaRepository) :
    EmaUseCase<BeanAltaDocumentacionBuzonesFromAppModel, BeanTipoRespuestaAltaRetornoModel>() {

    override suspend fun useCaseFunction(input: BeanAltaDocumentacionBuzonesFromAppModel): BeanTipoRespuestaAltaRetornoModel {
        return repository.postUploadDocumentation(input)
    }
}
