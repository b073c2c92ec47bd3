/*
 * Reducer that returns a copy of the promotions state holding the given receipt model, with every
 * other field unchanged.
 */
package com.galvadex.lineadirecta.ui.promotions

import com.galvadex.lineadirecta.domain.model.BeanGenerarReciboToAppModel

internal class GenerateReceiptReducer(
    private val beanGenerarReciboToAppModel: BeanGenerarReciboToAppModel,
) : (PromotionsState) -> PromotionsState {

    override fun invoke(state: PromotionsState): PromotionsState {
        return state.copy(
            beanGenerarReciboToAppModel = beanGenerarReciboToAppModel
        )
    }
}
