/*
 * Sends documentation by post for the current policy. It rebuilds a document-type bean from the
 * state's documentation model, using the model's default delivery form and destination. It submits
 * that bean with the policy's reference and sequence numbers. If the send returns true and a
 * policy is present, the document list is reloaded, and failures put the view model into its error
 * state. The call returns the documentation model, or null when the state has none, in which case
 * nothing is sent.
 */
package com.galvadex.lineadirecta.ui.management.confirmModifications.confirmData

import com.galvadex.lineadirecta.domain.model.BeanDestinoModel
import com.galvadex.lineadirecta.domain.model.BeanEnviarDocumentacionPostalFromAppModel
import com.galvadex.lineadirecta.domain.model.BeanFormaEnvioModel
import com.galvadex.lineadirecta.domain.model.BeanTipoDocumentoModel
import com.galvadex.lineadirecta.domain.model.DocumentationDownloadModel

internal class SendPostalAction(
    private val viewModel: ConfirmChangesRequestViewModel,
) : (ConfirmChangesRequestState) -> DocumentationDownloadModel? {
    override fun invoke(state: ConfirmChangesRequestState): DocumentationDownloadModel? {
        // run makes the documentation model the receiver, so the unqualified fields below are its
        // own.
        return state.documentationModel?.run {
            // A missing default delivery form or destination does not stop the send; its fields
            // simply pass as nulls.
            val beanForma = BeanFormaEnvioModel(objFormaEnvioDefecto?.codEnvio, objFormaEnvioDefecto?.descriEnvio, objFormaEnvioDefecto?.indSeleccionado)
            val beanDestino = BeanDestinoModel(objDestinoDefecto?.codDestino, objDestinoDefecto?.descriDestino, objDestinoDefecto?.indSelecionado)
            val beanModel = BeanTipoDocumentoModel(tipoDocumento, codigoDocumento, descriDocumento, descriDocumentoWeb, indWeb, beanForma, beanDestino, digital, processing, name)

            viewModel.executeUseCaseWithException(
                block = {
                    val model =
                        BeanEnviarDocumentacionPostalFromAppModel(
                            polRef = state.police?.ref,
                            numsecRenov = state.police?.numsecRenov,
                            beanTipoDocumento = beanModel,
                            numsecVar = state.police?.numSecVar,
                        )
                    val response = viewModel.sendDocumentationUseCase.execute(model)
                    if (response) {
                        // Without a policy the send still happens, but the list is not refreshed.
                        state.police?.let { viewModel.getListOfDocument(it) }
                    }
                },
                exceptionBlock = {
                    viewModel.updateToErrorState(it)
                },
            )
            // Returns the receiver model itself, not the bean built from it.
            this
        }
    }
}
