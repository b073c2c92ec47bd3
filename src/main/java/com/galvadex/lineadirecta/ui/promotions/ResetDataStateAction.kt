package com.galvadex.lineadirecta.ui.promotions

object ResetDataStateAction : (PromotionsState) -> PromotionsState {
   /**
    * Clears only the loading flag and keeps every other state field.
    */
   override fun invoke(state: PromotionsState): PromotionsState = state.copy(loading = false)
}
