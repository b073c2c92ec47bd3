/*
 * Copies the banner URL and type from one cross-selling response into a new promotions state;
 * other fields stay as they were.
 */
package com.galvadex.lineadirecta.ui.promotions

import com.galvadex.lineadirecta.domain.model.ResponseBannerCrossSellingModel

class BannerCrossSellingLambda(
    val response: ResponseBannerCrossSellingModel
): (PromotionsState) -> PromotionsState {
    override fun invoke(state: PromotionsState): PromotionsState =
        state.copy(urlBannerCrossSelling = response.url, typeBannerCrossSelling = response.type)
}
