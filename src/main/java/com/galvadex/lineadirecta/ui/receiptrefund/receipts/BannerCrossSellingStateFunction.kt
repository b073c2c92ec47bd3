/*
 * A reducer that returns a copy of the receipts state with the banner url and type taken from the
 * given response.
 */
package com.galvadex.lineadirecta.ui.receiptrefund.receipts

import com.galvadex.lineadirecta.domain.model.ResponseBannerCrossSellingModel
import com.galvadex.lineadirecta.state.ReceiptsRefundState

class BannerCrossSellingStateFunction(private val response: ResponseBannerCrossSellingModel): (ReceiptsRefundState) -> ReceiptsRefundState {
    override fun invoke(state: ReceiptsRefundState): ReceiptsRefundState {
        // All other fields keep their current values.
        return state.copy(
            urlBannerCrossSelling = response.url,
            typeBannerCrossSelling = response.type
        )
    }
}
