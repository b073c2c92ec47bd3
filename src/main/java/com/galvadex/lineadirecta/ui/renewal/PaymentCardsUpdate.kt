/*
 * State reducer that stores the fetched payment card response in cardDetail, leaving every other
 * field as it was.
 */
package com.galvadex.lineadirecta.ui.renewal

import com.galvadex.lineadirecta.domain.model.ResponsePaymentCardsModel

class PaymentCardsUpdate(private val cardDetail: ResponsePaymentCardsModel) : (RenewalDashboardViewState) -> RenewalDashboardViewState {
	override fun invoke(state: RenewalDashboardViewState): RenewalDashboardViewState = state.copy(cardDetail = cardDetail)
}
