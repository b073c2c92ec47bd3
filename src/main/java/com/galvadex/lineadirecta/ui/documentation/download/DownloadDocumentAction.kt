/*
 * Coroutine body that fetches one document's content. When the content comes back empty, it moves
 * the screen to an alternative state; otherwise it records analytics, opens the content as a PDF
 * and returns to the normal state.
 */
package com.galvadex.lineadirecta.ui.documentation.download

import com.galvadex.lineadirecta.domain.model.DocumentationDownloadModel
import com.galvadex.lineadirecta.domain.model.PostDocumentationUploadModel
import es.babel.easymvvm.core.state.EmaExtraData
import kotlinx.coroutines.CoroutineScope

class DownloadDocumentAction(
    private val viewModel: DocumentationDownloadViewModel,
    private val item: DocumentationDownloadModel, private val state: DocumentationDownloadState
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The alternative state with extra data 1 is set before the request and stays until one of
        // the branches below replaces it.
        viewModel.updateToAlternativeState(EmaExtraData(1))
        val result = viewModel.documentationDownloadUseCase.execute(PostDocumentationUploadModel(item.codigoDocumento, item.tipoDocumento))
        if (result.isEmpty()) {
            viewModel.updateToAlternativeState(EmaExtraData(9))
        } else {
            viewModel.sendDownloadDocumentAnalytic(item)
            // A null item name becomes an empty string, and the policy reference comes from the
            // state captured when this action was built.
            viewModel.openPdf(item.name ?: "", result, state.police?.ref, item.valtipoDocumento)
            viewModel.updateToNormalState()
        }
    }

}
