package com.galvadex.lineadirecta.ui.receiptrefund.webView

import com.galvadex.lineadirecta.model.WebModel

/**
 * Updates the web model with the calculated url.
 */
internal class UpdateDataStateLambda(val webModel: WebModel) : (WebViewReceiptsState) -> WebViewReceiptsState {
    /**
     * Replaces the whole webModel; no field of the old one is kept.
     */
    override fun invoke(state: WebViewReceiptsState): WebViewReceiptsState = state.copy(webModel = webModel)
}
