/*
 * Selects either the pending or the possible upload documents from a documents bean, removes
 * entries marked as sent, and returns the rest with the same pendingDocuments flag.
 */
package com.galvadex.lineadirecta.domain.usecase.documentation

import com.galvadex.lineadirecta.domain.model.BeanListadosDocumentosDescargaEnvioModel
import com.galvadex.lineadirecta.domain.model.Cell
import com.galvadex.lineadirecta.domain.model.DocumentationSendModel
import com.galvadex.lineadirecta.domain.model.PoliceModel
import es.babel.easymvvm.core.usecase.EmaUseCase
import java.io.Serializable

class FilterDocumentationUseCase: EmaUseCase<FilterDocumentationUseCase.FilterDocumentationInputModel,
        FilterDocumentationUseCase.FilterDocumentationOutputModel>() {

    override suspend fun useCaseFunction(input: FilterDocumentationInputModel): FilterDocumentationOutputModel {
        // When true it takes docsSubidaPendientes, and when false (the default) it takes
        // docsSubidaPosibles. A null bean leaves the list null.
        val listDocuments = if (input.pendingDocuments) {
            input.documents?.docsSubidaPendientes
        } else {
            input.documents?.docsSubidaPosibles
        }

        // A null bean or list falls back to an empty ArrayList, so the output list is never null.
        // For example, three documents with one SENDED_DOCUMENT cell leave two.
        val filteredDocuments = listDocuments?.filter { it.cellType != Cell.SENDED_DOCUMENT } ?: arrayListOf()

        // The flag is echoed back so the receiver knows which list the documents came from.
        return FilterDocumentationOutputModel(filteredDocuments, input.pendingDocuments)
    }

    data class FilterDocumentationInputModel(
        val documents: BeanListadosDocumentosDescargaEnvioModel?,
        val police: PoliceModel?,
        val pendingDocuments: Boolean = false
    )

    data class FilterDocumentationOutputModel(
        val documents: List<DocumentationSendModel>,
        val pendingDocuments: Boolean = false
    ): Serializable
}
