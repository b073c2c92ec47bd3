package com.galvadex.lineadirecta.ui.documentation.attach

import com.galvadex.lineadirecta.data.net.model.convertImageFileToBase64
import com.galvadex.lineadirecta.data.utils.compress
import java.io.File
import kotlin.jvm.internal.Ref

class UploadDocumentationAction(private val viewModel: IncludeDocumentationToSendViewModel) :
    Function1<IncludeDocumentationToSendState, Unit> {

    override fun invoke(state: IncludeDocumentationToSendState) {
        // Counter shared with the upload callbacks
        val countListRequest = Ref.IntRef()
        countListRequest.element = 0
        // Set by any upload of the batch whose answer is not "00"
        val failedRequest = Ref.BooleanRef()
        // One upload request per file; an empty list sends nothing and shows no dialog.
        state.fileUpdate.forEach { documentation ->
            val file = documentation.file
            // Files are compressed to at most 2 MB before being encoded
            val fileCompressed: File? = file?.compress(2097152)
            // A null file, compressed file or Base64 string shows the error dialog for that item,
            // and the remaining items still upload.
            convertImageFileToBase64(fileCompressed)?.let { base64String ->
                viewModel.executeUseCaseWithException(
                    UploadDocumentationItem(base64String, documentation, viewModel, state, countListRequest, failedRequest),
                    UploadDocumentationErrorHandler(documentation, viewModel, state, countListRequest)
                )
            } ?: run {
                countListRequest.element++
                viewModel.showDocumentationErrorDialog()
            }
        }
    }
}
