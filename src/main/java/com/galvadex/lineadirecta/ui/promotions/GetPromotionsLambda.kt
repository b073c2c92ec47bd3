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
     * crossCampaignLoaded resets to false on every update.
     */
    override fun invoke(state: PromotionsState): PromotionsState =
        state.copy(obtainPromotionsModel = response,
            crossCampaignLoaded = false,
            crossCampaignStatus = crossCampaign.status,
            vouchersList = response.toPresentationModel().vouchersList
        )
}
