/*
 * Produces a new promotions state holding a promotions response, the status from a cross-campaign
 * output and vouchers converted from that same response; other fields are copied unchanged.
 */
package com.galvadex.lineadirecta.ui.promotions

import com.galvadex.lineadirecta.domain.model.BeanObtenerPromocionesToAppModel
import com.galvadex.lineadirecta.domain.usecase.GetSumaPromotionStatusUseCase
import com.galvadex.lineadirecta.model.toPresentationModel

class GetPromotionsLambda(
    val response: BeanObtenerPromocionesToAppModel,
    val crossCampaign: GetSumaPromotionStatusUseCase.Output
): (PromotionsState) -> PromotionsState {
    /**
     * The raw response and its vouchers come from one response, so they always match.
     */
    override fun invoke(state: PromotionsState): PromotionsState =
        state.copy(obtainPromotionsModel = response,
            sumaStatus = crossCampaign.status,
            voucherList = response.toPresentationModel().vouchersList
        )
}
