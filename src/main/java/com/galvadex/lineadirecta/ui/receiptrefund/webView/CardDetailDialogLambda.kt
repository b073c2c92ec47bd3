package com.galvadex.lineadirecta.ui.receiptrefund.webView

import kotlinx.coroutines.Job

/**
 * Loads the card detail of the state and shows it in a dialog.
 */
internal class CardDetailDialogLambda(val viewModel: WebViewReceiptsViewModel) :
    (WebViewReceiptsState) -> Job {
    /**
     * Returns the Job from executeUseCaseWithException; only the success action receives the
     * state, the error action gets just the view model.
     */
    override fun invoke(stateParam: WebViewReceiptsState): Job =
        viewModel.executeUseCaseWithException(
            { CardDetailLoader(viewModel, stateParam).load() },
            { CardDetailErrorHandler(viewModel).handle(it) }
        )
}
