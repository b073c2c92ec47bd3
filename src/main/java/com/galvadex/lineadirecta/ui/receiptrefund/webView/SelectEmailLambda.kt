package com.galvadex.lineadirecta.ui.receiptrefund.webView

/**
 * When the state has a price, executes the campaign validation use case;
 * otherwise goes straight to the email success screen.
 */
internal class SelectEmailLambda(val viewModel: WebViewReceiptsViewModel) :
    (WebViewReceiptsState) -> Any {
    /**
     * Returns the Job from the use case when a price exists, otherwise Unit.
     */
    override fun invoke(state: WebViewReceiptsState): Any {
        if (state.price != null) {
            return viewModel.executeUseCaseWithException(
                SelectEmailSuspendLambda(this, state),
                SelectEmailErrorSuspendLambda(this, state)
            )
        }
        // Without a price no validation runs and nothing is stored.
        viewModel.navigateEmailSuccess(state)
        return Unit
    }
}
