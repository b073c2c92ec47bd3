/*
 * Error handler for the download coroutine that hands any thrown failure to the view model's error
 * state.
 */
package com.galvadex.lineadirecta.ui.documentation.download

import kotlinx.coroutines.CoroutineScope

class DownloadDocumentErrorAction(private val viewModel: DocumentationDownloadViewModel) :
    suspend CoroutineScope.(Throwable) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, error: Throwable) {
        viewModel.updateToErrorState(error)
    }
}
