/*
 * Runs the renewal flow. It shows an alternative state, fetches the client while updating the
 * session, and swaps in the client's latest policy. It then shows rejected receipts or navigates
 * to renewal.
 */
package com.galvadex.lineadirecta.ui.police

import com.galvadex.lineadirecta.state.PoliceDetailState
import es.babel.easymvvm.core.state.EmaExtraData

class MyRenewalHandler(
    private val action: MyRenewalAction,
    private val state: PoliceDetailState
) {
    suspend operator fun invoke() {
        action.viewModel.updateToAlternativeState(
            EmaExtraData(
                12
            )
        )
        // If this call throws, the exception leaves invoke and none of the later steps run.
        val client = action.viewModel.getClientAndUpdateSessionUseCase.execute(Unit)
        action.viewModel.updateToNormalState {
            it.copy(police = client.getLastPolice(state.police?.ref.orEmpty()))
        }
        // Rejected receipts take precedence over renewal.
        if (action.viewModel.checkRejectedReceipts(client)) {
            action.viewModel.showRejectedReceipts()
        } else {
            action.viewModel.navigateToRenewal()
        }
    }
}
