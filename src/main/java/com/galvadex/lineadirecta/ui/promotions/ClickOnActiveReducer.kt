/*
 * Reducer that returns a copy of the state with clickOnActive set to true.
 */
package com.galvadex.lineadirecta.ui.promotions

internal object ClickOnActiveReducer : (PromotionsState) -> PromotionsState {

    override fun invoke(state: PromotionsState): PromotionsState {
        return state.copy(
            clickOnActive = true
        )
    }
}
