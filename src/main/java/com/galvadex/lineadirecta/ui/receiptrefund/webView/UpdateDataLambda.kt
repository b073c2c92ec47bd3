/*
 * A callable object that, given a WebViewReceiptsState, runs UpdateDataSuspendLambda through the
 * view model's session executor and sends any failure to updateToErrorState.
 */
package com.galvadex.lineadirecta.ui.receiptrefund.webView

class UpdateDataLambda(val model: WebViewReceiptsViewModel) : (WebViewReceiptsState) -> Unit {
    override fun invoke(it: WebViewReceiptsState) {
        model.executeSessionUseCaseWithException(
            { UpdateDataSuspendLambda(this@UpdateDataLambda, it).invoke(this) },
            { model.updateToErrorState(it) }
        )
    }
}
