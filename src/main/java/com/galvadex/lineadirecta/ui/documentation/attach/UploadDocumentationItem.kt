/*
 * Uploads one file as Base64 while the loading dialog is shown. Once the shared counter reaches
 * the number of files in state.fileUpdate, the last upload decides the outcome. If every response
 * was good, the policy's documents are reloaded. Otherwise the error dialog is shown.
 */
package com.galvadex.lineadirecta.ui.documentation.attach

import com.galvadex.lineadirecta.domain.model.BeanAltaDocumentacionBuzonesFromAppModel
import com.galvadex.lineadirecta.model.FileUpdateDocumentation

import es.babel.easymvvm.core.state.EmaExtraData

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope

/**
 * Uploads one file of a batch; the counter and the failure flag are shared by every upload of that batch.
 */
internal class  UploadDocumentationItem(private val base64: String,
                                        private val documentation: FileUpdateDocumentation,
                                        private val viewModel: IncludeDocumentationToSendViewModel,
                                        private val state: IncludeDocumentationToSendState,
                                        private val counter: Ref.IntRef,
                                        private val failed: Ref.BooleanRef):
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutine: CoroutineScope) {
        viewModel.updateToAlternativeState(EmaExtraData(IncludeDocumentationToSendViewModel.SHOW_DIALOG_LOADING))
        // tipoDoc is the last three characters of codigoDoc, or of valuePosiblesOtro when
        // codigoDoc is null. For example, "XY123" gives "123". The renovation number falls back to
        // an empty string when the state has no policy or no renewal number.
        val response = viewModel.postUploadDocumentationUseCase.execute(
            BeanAltaDocumentacionBuzonesFromAppModel(
                polRef = state.police?.ref,
                tipoDoc = state.itemClicked.codigoDoc?.takeLast(3)?: state.itemClicked.valuePosiblesOtro?.takeLast(3),
                renovationNumber = state.police?.numsecRenov?: "",
                documentoBase64 = base64,
                extensionFichero = documentation.extension,
                name = documentation.fileName
            )
        )
        // The counter is raised whatever the response code is, so every finished upload counts
        // toward the batch total.
        counter.element += 1
        // The flag is only ever set to true and never cleared. With three files where the second
        // gets a code other than "00", the third sees the counter reach 3 with the flag set, so
        // the error dialog is shown.
        if (response.codRespuesta != "00") failed.element = true
        val batchOk = !failed.element
        //once the last file is uploaded, reload the documents on success or show the error dialog
        if(counter.element == state.fileUpdate.size && batchOk){
            // When the state holds no policy, a successful batch reloads nothing.
            state.police?.let {
                viewModel.getListOfDocument(it)
            }
        }else if(counter.element == state.fileUpdate.size && !batchOk){
            viewModel.showDocumentationErrorDialog()
        }
    }
}
