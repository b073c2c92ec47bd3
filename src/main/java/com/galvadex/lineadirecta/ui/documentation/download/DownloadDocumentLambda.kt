/*
 * Given the current state, launches the document download through the view model's use-case runner
 * and returns its Job. DownloadDocumentAction does the work and DownloadDocumentErrorAction
 * receives failures.
 */
package com.galvadex.lineadirecta.ui.documentation.download

import com.galvadex.lineadirecta.domain.model.DocumentationDownloadModel
import kotlinx.coroutines.Job

class DownloadDocumentLambda(
    private val viewModel: DocumentationDownloadViewModel,
    private val item: DocumentationDownloadModel
) : (DocumentationDownloadState) -> Job {
    override fun invoke(state: DocumentationDownloadState) =
        viewModel.executeUseCaseWithException(
            DownloadDocumentAction(viewModel, item, state),
            DownloadDocumentErrorAction(viewModel)
        )

}
