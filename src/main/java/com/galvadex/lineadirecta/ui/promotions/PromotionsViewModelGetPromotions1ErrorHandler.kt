/*
 * Puts the view model into error state with any throwable from the promotion load.
 */
package com.galvadex.lineadirecta.ui.promotions

internal class PromotionsViewModelGetPromotions1ErrorHandler(private val viewModel: PromotionsViewModel) {
    public fun handle(throwable: Throwable) {
        viewModel.updateToErrorState(throwable)
    }
}
