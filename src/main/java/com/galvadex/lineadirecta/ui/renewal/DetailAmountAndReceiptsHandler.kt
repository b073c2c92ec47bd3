/*
 * Each call builds a new loader for the given state and a matching error handler, and passes both
 * as blocks to the view model's session use-case runner.
 */
package com.galvadex.lineadirecta.ui.renewal

internal class DetailAmountAndReceiptsHandler(val viewModel: RenewalDashboardViewModel): (RenewalDashboardViewState) -> Unit {
    override fun invoke(state: RenewalDashboardViewState) {
        viewModel.executeSessionUseCaseWithException(
            block = { DetailAmountAndReceiptsLoader(this@DetailAmountAndReceiptsHandler, state)() },
            exceptionBlock = { DetailAmountAndReceiptsErrorHandler(this@DetailAmountAndReceiptsHandler)(it) },
        )
    }
}
