package com.galvadex.lineadirecta.ui.promotions

object ResetDataStateAction : (PromotionsState) -> PromotionsState {
   /**
    * Clears clickOnActive, so the list gets its adapter again when the screen comes back from the
    * signing page (its view is made anew).
    */
   override fun invoke(state: PromotionsState): PromotionsState = state.copy(clickOnActive = false)
}
