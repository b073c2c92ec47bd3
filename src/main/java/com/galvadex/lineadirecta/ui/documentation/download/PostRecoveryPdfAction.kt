/*
 * Wraps the start of a PDF recovery as a function from the download state to a Job. Invoking it
 * hands the view model a success block and a failure handler, and returns the Job that the view
 * model creates.
 */
package com.galvadex.lineadirecta.ui.documentation.download

import com.galvadex.lineadirecta.domain.model.DocumentationDownloadModel
import com.galvadex.lineadirecta.ui.documentation.detail.DocumentationDetailState
import kotlinx.coroutines.Job

class PostRecoveryPdfAction(
    val viewModel: DocumentationDownloadViewModel,
    val item: DocumentationDownloadModel,
    val dataState: DocumentationDownloadState,
    val data: DocumentationDetailState?
) : (DocumentationDownloadState) -> Job {
    override fun invoke(state: DocumentationDownloadState): Job {
        // The success block combines dataState, captured at construction, with state, passed at
        // invocation, so PostRecoveryPdfSuccess receives both.
        return viewModel.executeUseCaseWithException(
            { PostRecoveryPdfSuccess(viewModel, item, dataState, data, state)() },
            // Any failure of the recovery moves the screen to its error state
            { result ->
                viewModel.updateToErrorState(result)
            }
        )
    }
}
