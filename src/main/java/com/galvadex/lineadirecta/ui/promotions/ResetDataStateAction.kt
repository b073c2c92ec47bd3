package com.galvadex.lineadirecta.ui.promotions

object ResetDataStateAction : (PromotionsState) -> PromotionsState {
   /**
    * Returns the state with every field kept.
    */
   override fun invoke(state: PromotionsState): PromotionsState = state.copy()
}
