/*
 * Requests the PDF for one receipt and hands it to the view model to open. The request combines
 * the police in the current state with the item's sequence number, and any exception goes to the
 * error state.
 */
package com.galvadex.lineadirecta.ui.receiptrefund.receipts

import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.PostDownloadPDFModel
import com.galvadex.lineadirecta.domain.model.ResponseListReceiptsModel
import com.galvadex.lineadirecta.state.ReceiptsRefundState
import kotlinx.coroutines.Job

class PostDownloadPdfAction(
    private val viewModel: ReceiptsViewModel,
    private val item : ResponseListReceiptsModel
) : (ReceiptsRefundState) -> Job {
    override fun invoke(state: ReceiptsRefundState): Job = viewModel.executeUseCaseWithException({
        val pdf = viewModel.postDownloadPDFUseCase.execute(PostDownloadPDFModel(
            state.police?.ref,
            state.police?.numsecRenov,
            item.sequenceNumber.toString() ,
            when{
                // Car and motorbike share the motor document type; home, any other type, and a
                // null police fall to the home type.
                state.police?.type == PoliceModel.Type.CAR -> ReceiptsViewModel.TYPE_DOCUMENT_MOTOR
                state.police?.type == PoliceModel.Type.MOTORBIKE -> ReceiptsViewModel.TYPE_DOCUMENT_MOTOR
                else -> ReceiptsViewModel.TYPE_DOCUMENT_HOME
            },
            when{
            // The grouping differs here: car and home share one code, while motorbike, any other
            // type and a null police get the motorbike code.
            state.police?.type == PoliceModel.Type.CAR -> ReceiptsViewModel.DOCUMENT_CODE_CAR_HOME
            state.police?.type == PoliceModel.Type.HOME -> ReceiptsViewModel.DOCUMENT_CODE_CAR_HOME
            else -> ReceiptsViewModel.DOCUMENT_CODE_MOTORBIKE
        },
            ""
        ))
        viewModel.openPdf(pdf, item, state.police?.ref.orEmpty())
    }, {
        viewModel.updateToErrorState(it)
    }
    )
}
