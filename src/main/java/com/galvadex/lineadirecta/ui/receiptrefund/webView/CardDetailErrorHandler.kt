/*
 * Forwards any failure to the view model, which moves the screen into its error state.
 */
package com.galvadex.lineadirecta.ui.receiptrefund.webView

class CardDetailErrorHandler(
    private val model: WebViewReceiptsViewModel
) {

    fun handle(e: Throwable) {
        model.updateToErrorState(e)
    }
}
