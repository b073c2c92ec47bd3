/*
 * Fetches the list of documents to upload by passing a RequestDocumentsListModel to LdaRepository
 * and returning its result as is.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.model.BeanListadosDocumentosDescargaEnvioModel
import com.galvadex.lineadirecta.domain.model.RequestDocumentsListModel
import com.galvadex.lineadirecta.domain.repository.LdaRepository
import es.babel.easymvvm.core.usecase.EmaUseCase

class ListOfDocumentToUploadUseCase(private val ldaRepository: LdaRepository) :
    EmaUseCase<RequestDocumentsListModel, BeanListadosDocumentosDescargaEnvioModel>() {

    override suspend fun useCaseFunction(input: RequestDocumentsListModel): BeanListadosDocumentosDescargaEnvioModel {
        // Nothing is mapped or checked here, so any error the repository throws reaches the
        // caller.
        return ldaRepository.getListOfDocumentToUpload(input)
    }

}
