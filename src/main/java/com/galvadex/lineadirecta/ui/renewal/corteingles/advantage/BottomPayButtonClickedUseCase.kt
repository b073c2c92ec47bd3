package com.galvadex.lineadirecta.ui.renewal.corteingles.advantage

import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.RequestGetInfoRenewalModel
import es.babel.easymvvm.core.state.EmaExtraData

class BottomPayButtonClickedUseCase(
    private val handler: BottomPayButtonClickedHandler,
    private val state: AdvantageState
) {
    /**
     * Accepts the renewal of the state's policy and, when the answer carries a receipt, goes on
     * to the card detail of that receipt.
     */
    suspend operator fun invoke() {
        val viewModel = handler.viewModel
        viewModel.updateToAlternativeState(EmaExtraData(AdvantageViewModel.SHOW_DIALOG_LOADING))
        val response = viewModel.getAcceptRenewalUseCase.execute(
            RequestGetInfoRenewalModel(
                state.police?.ref.orEmpty(),
                state.police?.type ?: PoliceModel.Type.CAR
            )
        )

        // The response is stored before its error code is checked, so it is kept even when the
        // renewal is rejected.
        viewModel.updateDataState {
            it.copy(responseAcceptRenewalModel = response)
        }
        // Renewal can't be accepted: show the dialog for the policy type
        if (response.codError == "1" || response.codError == "2") {
            viewModel.updateToAlternativeState(
                EmaExtraData(
                    42,
                    state.police?.type ?: PoliceModel.Type.CAR
                )
            )
            return
        }
        // A response without a receipt gives a generic error with no message.
        response.receipt?.let {
            viewModel.getCardDetail(
                cardSelected = it,
                acceptRenewalModel = response
            )
        } ?: viewModel.updateToErrorState(Throwable())
    }
}
