/*
 * Builds the web view's payment url for the given state and writes it into the model held by its
 * UpdateDataLambda. A loading state is set first. The normal state then receives a web model whose
 * url is the host chosen by isPenelope, followed by the transition of the stored payment response.
 */
package com.galvadex.lineadirecta.ui.receiptrefund.webView

import com.galvadex.lineadirecta.data.utils.isPenelope
import com.galvadex.lineadirecta.model.WebModel
import com.galvadex.lineadirecta.ui.receiptrefund.ReceiptsRefundViewModel

import es.babel.easymvvm.core.state.EmaExtraData

import kotlinx.coroutines.CoroutineScope

/**
 * Updates state model with the url built from the brand host and the payment transition.
 */
internal class UpdateDataSuspendLambda(
    private val ctx: UpdateDataLambda,
    private val stateParam: WebViewReceiptsState
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ctx.model.updateToAlternativeState(EmaExtraData(ReceiptsRefundViewModel.SHOW_DIALOG_LOADING))
        // The host is chosen when this runs, not when the lambda is built, so the same state gives
        // a different url for each brand.
        ctx.model.updateToNormalState(
            UpdateDataStateLambda(
                WebModel(
                    urlWeb = (
                        if (isPenelope()) {
                            "https://www.insurer-two.example"
                        } else {
                            "https://www.insurer-one.example"
                        }
                        ) + stateParam.responseGetWebPaymentModel?.transition
                )
            )
        )
    }
}
