/*
 * Puts the owning action's view model into its error state with the thrown cause.
 */
package com.galvadex.lineadirecta.ui.promotions

class PromotionStatusError(private val outer: PromotionStatusAction) {
   suspend operator fun invoke(throwable: Throwable) {
      outer.viewModel.updateToErrorState(throwable)
   }
}
