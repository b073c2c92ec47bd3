/*
 * Downloads a renewal receipt as a PDF and opens it. When invoked with the screen state, it shows
 * a loading dialog and builds the request from the state's police and renewal data plus the
 * receipt given at construction. It then opens the PDF, returns the view model to its normal state
 * and sends an analytics event. Any exception sets the error state instead.
 */
package com.galvadex.lineadirecta.ui.renewal.paymentMethod

import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.PostDownloadPDFModel
import com.galvadex.lineadirecta.domain.model.ResponseListReceiptsModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticEventModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticParameterModel
import com.galvadex.lineadirecta.ui.receiptrefund.receipts.ReceiptsViewModel

import es.babel.easymvvm.core.state.EmaExtraData

import kotlinx.coroutines.Job

/**
 * The receipt is fixed when the object is built, so one instance always downloads the same receipt
 * for whatever state it is given.
 */
internal class DownloadReceiptsFileLambda(
        private val viewModel: RenewalPaymentMethodViewModel,
        private val responseListReceiptsModel: ResponseListReceiptsModel?
) : (RenewalPaymentMethodState) -> Job {

    /**
     * The steps run in order, so a throwing use case skips openPdf, the normal state and the
     * analytics event.
     */
    override fun invoke(data: RenewalPaymentMethodState) = viewModel.executeUseCaseWithException(
        block = {
            viewModel.updateToAlternativeState(EmaExtraData(RenewalPaymentMethodViewModel.SHOW_DIALOG_LOADING))
            val pdf = viewModel.postDownloadReceiptsUseCase.execute(
                PostDownloadPDFModel(
                    polRef = data.police?.ref,
                    numsecRenov = data.responseRenewalModel?.numsecRenov,
                    numsecVar = responseListReceiptsModel?.sequenceNumber.toString(),
                    tipoDocumento = when (data.police?.type) {
                        // Car and motorbike send "03"; any other type, or no police, sends
                        // "23".
                        PoliceModel.Type.CAR -> ReceiptsViewModel.TYPE_DOCUMENT_MOTOR
                        PoliceModel.Type.MOTORBIKE -> ReceiptsViewModel.TYPE_DOCUMENT_MOTOR
                        else -> ReceiptsViewModel.TYPE_DOCUMENT_HOME
                    },
                    codigoDocumento = when (data.police?.type) {
                        // Car and home share one document code, although they have different
                        // document types.
                        PoliceModel.Type.CAR -> ReceiptsViewModel.DOCUMENT_CODE_CAR_HOME
                        // A null police or any unlisted type falls to the motorbike code, so a
                        // null police pairs the home type with the motorbike code.
                        PoliceModel.Type.HOME -> ReceiptsViewModel.DOCUMENT_CODE_CAR_HOME
                        else -> ReceiptsViewModel.DOCUMENT_CODE_MOTORBIKE
                    },
                    transicion = ""
                )
            )
            responseListReceiptsModel?.let {
                // With no receipt, the download still runs but nothing opens; a missing police ref
                // becomes an empty string.
                viewModel.openPdf(response = pdf, item = it, ref = data.police?.ref ?: "")
            }
            viewModel.updateToNormalState()
            viewModel.sendAnalyticEvent(
                AnalyticFeatureFactory.MyRenewal.amountsAndReceiptsAnalytic(
                    event = AnalyticEventModel("Navegacion"),
                    label = AnalyticParameterModel.EventLabel("DescargarRecibo")
                )
            )
        },
        exceptionBlock = {
            viewModel.updateToErrorState(it)
        }
    )
}
