package com.galvadex.lineadirecta.ui.documentation.download

import com.galvadex.lineadirecta.domain.model.BeanListadosDocumentosDescargaEnvioModel

/**
 * It updates the list of documents to download.
 * @param beanListadoDocumentos BeanListadosDocumentosDescargaEnvioModel
 */
class UpdateDocumentationAction(private val beanListadoDocumentos: BeanListadosDocumentosDescargaEnvioModel) :
    (DocumentationDownloadState) -> DocumentationDownloadState {
    override fun invoke(dataState: DocumentationDownloadState): DocumentationDownloadState {
        // Storing the result also sets forceReload to false. Every other field of the state keeps its
        // value.
        return dataState.copy(beanListadoDocumentos = beanListadoDocumentos, forceReload = false)
    }
}
