/*
 * Loads the receipt list for the current motor policy and opens a receipts screen. Inside the view
 * model's exception-guarded executor, it shows a loading dialog and fetches receipts using the
 * policy's reference, renewal and variation sequence numbers. It then returns to the normal state
 * and hides the loading dialog. Finally it picks the destination from the refund cards in the
 * result. Any exception goes to the error state.
 */
package com.galvadex.lineadirecta.ui.management.motor

import com.galvadex.lineadirecta.domain.model.ReceiptRefundCardModel
import com.galvadex.lineadirecta.domain.model.RequestGetReceiptListModel
import com.galvadex.lineadirecta.state.ReceiptsRefundState
import com.galvadex.lineadirecta.ui.management.motor.ManagementMotorNavigator.Navigation
import es.babel.easymvvm.core.state.EmaExtraData
import kotlinx.coroutines.Job

/** onActionReceipts */
internal class ManagementMotorViewModelOnActionReceipts(private val viewModel: ManagementMotorViewModel) :
    Function1<ManagementMotorState, Job> {
    override operator fun invoke(state: ManagementMotorState) =
        viewModel.executeUseCaseWithException({
            viewModel.updateToAlternativeState(EmaExtraData(ManagementMotorViewModel.SHOW_DIALOG_LOADING))
            // With no policy in state, the block hides the loading and stops: nothing is fetched
            // and nothing navigates.
            val selectedPolice = state.policeModel ?: run {
                viewModel.updateToAlternativeState(EmaExtraData(ManagementMotorViewModel.HIDE_DIALOG_LOADING))
                return@executeUseCaseWithException
            }
            // The language code is fixed to "ES", and the policy type is sent as the vehicle code.
            val listReceipts = viewModel.getListReceiptsUseCase.execute(
                RequestGetReceiptListModel(
                    polRef = selectedPolice.ref,
                    numsecRenov = selectedPolice.numsecRenov,
                    numsecVar = selectedPolice.numSecVar,
                    codLanguage = "ES",
                    vehicleCode = selectedPolice.type,
                )
            )
            val receiptsState = ReceiptsRefundState(selectedPolice, listReceipts)
            viewModel.updateToNormalState()
            viewModel.updateToAlternativeState(EmaExtraData(ManagementMotorViewModel.HIDE_DIALOG_LOADING))
            // Navigation goes to ReceiptsFromMotor only if at least one refund card is not
            // DONT_SHOW_CARD. A null result, a null refundList or an empty refundList all lead to
            // OnlyReceiptsFromMotor.
            if (listReceipts?.refundList?.any { it.typeCard != ReceiptRefundCardModel.TypeCard.DONT_SHOW_CARD } == true) {
                viewModel.navigate(Navigation.ReceiptsFromMotor(receiptsState))
            } else {
                viewModel.navigate(Navigation.OnlyReceiptsFromMotor(receiptsState))
            }
        }) { viewModel.updateToErrorState(it) }
}
