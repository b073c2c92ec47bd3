package com.galvadex.lineadirecta.ui.receiptrefund.webView

import com.galvadex.lineadirecta.domain.exception.InternalServerException

import kotlinx.coroutines.CoroutineScope

/**
 * Handles a failed campaign validation: a server error ends the email step, any other error
 * goes to the email success screen.
 */
internal class SelectEmailErrorSuspendLambda(
    private val ctx: SelectEmailLambda,
    private val stateParam: WebViewReceiptsState
) : suspend CoroutineScope.(Throwable) -> Unit {
    /**
     * Runs when the use case throws.
     */
    override suspend fun invoke(scope: CoroutineScope, error: Throwable) {
        // Only InternalServerException ends the email step; every other exception still reaches
        // the success screen.
        if (error is InternalServerException) {
            ctx.viewModel.finalStepEmail()
        } else {
            ctx.viewModel.navigateEmailSuccess(stateParam)
        }
    }
}
