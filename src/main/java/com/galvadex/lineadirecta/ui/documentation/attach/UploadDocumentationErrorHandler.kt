/*
 * Handles an upload that throws by counting that file on the shared counter and then showing the
 * documentation error dialog.
 */
package com.galvadex.lineadirecta.ui.documentation.attach

import com.galvadex.lineadirecta.model.FileUpdateDocumentation

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope

internal class UploadDocumentationErrorHandler(private val documentation: FileUpdateDocumentation,
                                               private val viewModel: IncludeDocumentationToSendViewModel,
                                               private val state: IncludeDocumentationToSendState,
                                               private val counter: Ref.IntRef):
    suspend (CoroutineScope, Throwable) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope, t: Throwable) {
        // The count is raised before the dialog shows, so the tally already includes this file.
        counter.element++
        viewModel.showDocumentationErrorDialog()
    }
}
