/*
 * Reports a pay-button use case failure by moving the handler's view model into its error state.
 */
package com.galvadex.lineadirecta.ui.renewal.corteingles.advantage

class BottomPayButtonClickedErrorHandler(private val handler: BottomPayButtonClickedHandler) :
    (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        handler.viewModel.updateToErrorState(error)
    }

}
