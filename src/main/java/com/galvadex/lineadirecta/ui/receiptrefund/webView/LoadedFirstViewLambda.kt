package com.galvadex.lineadirecta.ui.receiptrefund.webView

/**
 * Marks the first view as loaded.
 */
internal object LoadedFirstViewLambda : (WebViewReceiptsState) -> WebViewReceiptsState {
    /**
     * Only fistLoaded changes; every other field is copied, so repeated calls leave the same
     * state.
     */
    override fun invoke(state: WebViewReceiptsState): WebViewReceiptsState = state.copy(fistLoaded = true)
}
