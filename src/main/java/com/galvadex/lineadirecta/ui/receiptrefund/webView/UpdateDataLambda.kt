package com.galvadex.lineadirecta.ui.receiptrefund.webView

class UpdateDataLambda(private val model: WebViewReceiptsViewModel) : (WebViewReceiptsState) -> Unit {
    override fun invoke(it: WebViewReceiptsState) {
        // Work runs through the model's session executor; the second lambda passes its argument to
        // updateToErrorState.
        model.executeSessionUseCaseWithException(
            { UpdateDataSessionLambda(this@UpdateDataLambda, it).invoke(it) },
            { model.updateToErrorState(it) }
        )
    }
}
