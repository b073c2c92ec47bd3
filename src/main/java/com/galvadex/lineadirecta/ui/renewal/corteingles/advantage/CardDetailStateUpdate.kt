/*
 * Returns a copy of the advantage state with the fetched card detail set, leaving the given state
 * unchanged.
 */
package com.galvadex.lineadirecta.ui.renewal.corteingles.advantage

import com.galvadex.lineadirecta.domain.model.ResponsePaymentCardsModel

class CardDetailStateUpdate(private val cardDetail: ResponsePaymentCardsModel) :
    (AdvantageState) -> AdvantageState {
    override fun invoke(state: AdvantageState): AdvantageState =
        state.copy(
            cardDetail = cardDetail
        )
}
