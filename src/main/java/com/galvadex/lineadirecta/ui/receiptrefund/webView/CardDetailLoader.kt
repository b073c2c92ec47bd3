/*
 * Loads the policy's payment cards through the view model's use case and stores them in the normal
 * state. It then switches the view model to an alternative state.
 */
package com.galvadex.lineadirecta.ui.receiptrefund.webView

import com.galvadex.lineadirecta.domain.model.RequestGetCardListModel
import es.babel.easymvvm.core.state.EmaExtraData

class CardDetailLoader(
    private val model: WebViewReceiptsViewModel,
    private val state: WebViewReceiptsState
) {

    suspend fun load() {
        // Policy fields are read null-safely, so a missing policy still sends a request, with null
        // reference and sequence numbers.
        val cardRequest = RequestGetCardListModel(
            polRef = state.police?.ref,
            numsecRenov = state.police?.numsecRenov,
            numsecVar = state.police?.numSecVar
        )

        val cardDetail = model.getPaymentCardListUseCase.execute(cardRequest)

        model.updateToNormalState {
            copy(cardDetail = cardDetail)
        }

        // Reached only after the card list is stored, so if the use case throws, neither state
        // update happens.
        model.updateToAlternativeState(EmaExtraData(19))
    }
}
