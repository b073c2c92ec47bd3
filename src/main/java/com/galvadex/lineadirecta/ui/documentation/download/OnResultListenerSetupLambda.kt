/*
 * Handles the result that comes back from the digital-sign flow. It reads the policy reference and
 * renewal sequence number from the success data and fetches the documents to sign again through
 * the view model's use case. Inside checkDataState, it sets an alternative state before the
 * request, then either a normal-state update with the loaded documents or an error state.
 */
package com.galvadex.lineadirecta.ui.documentation.download

import com.galvadex.lineadirecta.domain.model.RequestGetDocumentsToSignModel
import com.galvadex.lineadirecta.ui.documentation.digital_sign.success.DigitalSignSuccessState

import es.babel.easymvvm.android.extra.EmaResultModel
import es.babel.easymvvm.core.state.EmaExtraData

class OnResultListenerSetupLambda(private val viewModel: DocumentationDownloadViewModel) :
    (EmaResultModel) -> Unit {
    override fun invoke(p1: EmaResultModel) {
        // The cast throws ClassCastException if the result carries any other data type, so this
        // listener must only receive digital-sign results.
        val resultData = (p1.data as DigitalSignSuccessState)
        viewModel.checkDataState {
            viewModel.executeUseCaseWithException(
                {
                    viewModel.updateToAlternativeState(EmaExtraData(2))
                    val documentsToSignResult =
                        viewModel.getDocumentsToSignUseCase.execute(
                            RequestGetDocumentsToSignModel(
                                polRef = resultData.policeReference,
                                numSecRenov = resultData.renewalSequenceNumber
                            )
                        )
                    // Runs only after execute returns, so the alternative state stays in place
                    // while the request is pending.
                    viewModel.updateToNormalState(DocumentsToSignLoadedUpdate(documentsToSignResult))
                },
                {
                    viewModel.updateToErrorState(exception = it)
                }
            )
        }
    }
}
