/*
 * Fetches the receipt list for the current policy and opens the receipts screen with it. When
 * invoked with the state, it runs inside the view model's exception-handling runner and returns
 * that Job. Any exception is passed to the error state.
 */
package com.galvadex.lineadirecta.ui.management.motor

import com.galvadex.lineadirecta.domain.model.RequestGetReceiptListModel
import com.galvadex.lineadirecta.state.ReceiptsRefundState

import es.babel.easymvvm.core.state.EmaExtraData

import kotlinx.coroutines.Job

internal class GoToReceiptsAction(private val viewModel: ManagementMotorViewModel) :
    (ManagementMotorState) -> Job {

    override fun invoke(state: ManagementMotorState): Job {
        return viewModel.executeUseCaseWithException({
            viewModel.updateToAlternativeState(EmaExtraData(17))
            // If there is no policy model, the block ends here without fetching or navigating.
            state.policeModel?.let { police ->
                val result = viewModel.getListReceiptsUseCase.execute(
                    RequestGetReceiptListModel(
                        police.ref, police.numsecRenov, police.numSecVar, "ES", police.type
                    )
                )
                // Pairs the policy with the fetched list so the receipts screen receives both in
                // one object.
                val data = ReceiptsRefundState(state.policeModel, result)
                viewModel.updateToNormalState()
                // The loading dialog is hidden after returning to the normal state and before
                // navigating.
                viewModel.updateToAlternativeState(EmaExtraData(ManagementMotorViewModel.HIDE_DIALOG_LOADING))
                viewModel.navigate(ManagementMotorNavigator.Navigation.GoToReceipts(data))
            }
        }, { ex -> viewModel.updateToErrorState(ex) })
    }

}
