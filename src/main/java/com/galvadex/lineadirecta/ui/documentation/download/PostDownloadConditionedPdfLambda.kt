/*
 * Builds a job that downloads one conditioned PDF document and opens it. The policy reference,
 * renewal and variation sequence numbers are resolved through a fallback chain over three states,
 * while the conditioned and document codes and types come from the item. On success the view model
 * opens the PDF under the item's description, and on failure it moves to an error state.
 */
package com.galvadex.lineadirecta.ui.documentation.download

import com.galvadex.lineadirecta.domain.model.BeanCondicionedModel
import com.galvadex.lineadirecta.domain.model.DownloadConditionedDocumentationModel
import com.galvadex.lineadirecta.ui.documentation.detail.DocumentationDetailState

import kotlinx.coroutines.Job

class PostDownloadConditionedPdfLambda(
    private val viewModel: DocumentationDownloadViewModel,
    private val dataState: DocumentationDownloadState?,
    private val detailState: DocumentationDetailState?,
    private val item: BeanCondicionedModel
) : (DocumentationDownloadState) -> Job {
    /**
     * The invoke parameter shadows the constructor's dataState, so the captured state is reached
     * through this@PostDownloadConditionedPdfLambda, and the invoke argument is always tried
     * first.
     */
    override fun invoke(dataState: DocumentationDownloadState): Job {
        // Each field falls back on its own; for example, if the current policy has a ref but a
        // null numSecVar, ref comes from the current state while numSecVar comes from the captured
        // state.
        return viewModel.executeUseCaseWithException(
            {
                // Police data is taken from the current state, then the captured state, then the detail state
                val pdfResult = viewModel.downloadConditionedDocumentationUseCase.execute(
                    DownloadConditionedDocumentationModel(
                        polRef = dataState.police?.ref ?: this@PostDownloadConditionedPdfLambda.dataState?.police?.ref
                        ?: detailState?.police?.ref,
                        numsecRenov = dataState.police?.numsecRenov ?: this@PostDownloadConditionedPdfLambda.dataState?.police?.numsecRenov
                        ?: detailState?.police?.numsecRenov,
                        numsecVar = dataState.police?.numSecVar ?: this@PostDownloadConditionedPdfLambda.dataState?.police?.numSecVar
                        ?: detailState?.police?.numSecVar,
                        conditionedCode = item.idConditioned,
                        conditionedType = item.conditionedType,
                        documentCode = item.documentCode,
                        documentType = item.documentType
                    )
                )
                // A missing description becomes an empty name, and ref repeats the polRef
                // fallback, so the opened file matches the policy used for the download.
                viewModel.openPdf(
                    name = item.description ?: "",
                    response = pdfResult,
                    ref = dataState.police?.ref ?: this@PostDownloadConditionedPdfLambda.dataState?.police?.ref
                    ?: detailState?.police?.ref,
                )
            },
            {
                // The exception from the failed block is handed to the error state, and openPdf is
                // not reached when the download throws.
                viewModel.updateToErrorState(exception = it)
            }
        )
    }
}
