/*
 * Reducer that copies the policy and the document listing from a source state into the current
 * state and sets forceReload to true.
 */
package com.galvadex.lineadirecta.ui.documentation.download

class ListingsLoadedUpdate(
    private val source: DocumentationDownloadState
) : (DocumentationDownloadState) -> DocumentationDownloadState {
    override fun invoke(current: DocumentationDownloadState) =
        current.copy(police = source.police, beanListadoDocumentos = source.beanListadoDocumentos, forceReload = true)

}
