/*
 * Puts the view model into error state with any throwable from the passbook download.
 */
package com.galvadex.lineadirecta.ui.promotions

internal class PromotionsViewModelOnCardDownloadPassbookClick1ErrorHandler(private val viewModel: PromotionsViewModel) {
    public fun handle(throwable: Throwable) {
        viewModel.updateToErrorState(throwable)
    }
}
