/*
 * Builds a download request for one documentation item, sends it through the view model's PDF
 * download use case, and opens the PDF that comes back. The action is a function from the current
 * download state to a Job, so the view model can run it with whatever state it holds; the stored
 * download and detail states fill in police data the current state lacks. On failure, green card
 * items switch the view to an alternative state, while all other items go to the error state.
 */
package com.galvadex.lineadirecta.ui.documentation.download

import com.galvadex.lineadirecta.domain.model.CellDownload
import com.galvadex.lineadirecta.domain.model.DocumentationDownloadModel
import com.galvadex.lineadirecta.domain.model.PostDownloadPDFModel
import com.galvadex.lineadirecta.ui.documentation.detail.DocumentationDetailState

import es.babel.easymvvm.core.state.EmaExtraData

import kotlinx.coroutines.Job

class PostDownloadPdfAction(
    private val viewModel: DocumentationDownloadViewModel,
    private val dataState: DocumentationDownloadState?,
    private val data: DocumentationDetailState?,
    private val item: DocumentationDownloadModel
) : (DocumentationDownloadState) -> Job {

    // Police data is taken from the current state first, then the stored download and detail states
    override fun invoke(state: DocumentationDownloadState) =
        viewModel.executeUseCaseWithException(
            {
                // Each of the three police fields resolves on its own, so ref may come from the
                // current state while numsecRenov comes from the detail state; a field that is
                // null in all three is sent as null.
                val pdf = viewModel.postDownloadPDFUseCase.execute(
                    PostDownloadPDFModel(
                        state.police?.ref ?: dataState?.police?.ref
                        ?: data?.police?.ref,
                        state.police?.numsecRenov
                            ?: dataState?.police?.numsecRenov
                            ?: data?.police?.numsecRenov,
                        state.police?.numSecVar
                            ?: dataState?.police?.numSecVar ?: data?.police?.numSecVar,
                        item.tipoDocumento,
                        item.codigoDocumento,
                        "documentos"
                    )
                )
                viewModel.openPdf(
                    item.name.orEmpty(),
                    pdf,
                    state.police?.ref ?: dataState?.police?.ref ?: data?.police?.ref
                )
            },
            { error ->
                if (item.cellType == CellDownload.GREEN_CARD) {
                    // The extra data pairs the number 4 with the detail state's police type, which
                    // is null when no detail state was given.
                    viewModel.updateToAlternativeState(
                        EmaExtraData(4, data?.police?.type)
                    )
                } else {
                    viewModel.updateToErrorState(error)
                }
            }
        )
}
