/*
 * Reports a card-detail failure by moving the handler's view model into its error state.
 */
package com.galvadex.lineadirecta.ui.renewal.corteingles.advantage

class CardDetailErrorHandler(private val handler: CardDetailHandler, private val state: AdvantageState) :
    (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        handler.viewModel.updateToErrorState(error)
    }
}
