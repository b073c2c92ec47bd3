/*
 * Fetches the payment cards for a policy renewal and passes them on to payment. The request uses
 * the reference and both renewal sequence numbers from the policy that the handler prepared.
 */
package com.galvadex.lineadirecta.ui.renewal.corteingles.advantage

import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.RequestGetCardListModel

class CardDetailFetch(
    private val police: PoliceModel,
    private val handler: CardDetailHandler,
    private val state: AdvantageState
) {
    suspend operator fun invoke() {
        val requestGetCardListModel = RequestGetCardListModel(
            police.ref,
            police.numsecRenov,
            police.numSecVar
        )
        val cardDetail =
            handler.viewModel.getPaymentCardListUseCase.execute(requestGetCardListModel)

        // The cards are stored in state before toPayRenovation receives them.
        handler.viewModel.updateToNormalState(CardDetailStateUpdate(cardDetail))
        handler.viewModel.toPayRenovation(
            cardDetail,
            handler.cardSelected,
            handler.acceptRenewalModel
        )
    }
}
