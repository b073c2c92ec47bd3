/*
 * Each call builds a new payment-method loader for the given state and a matching error handler,
 * and passes both as blocks to the view model's session use-case runner.
 */
package com.galvadex.lineadirecta.ui.renewal

internal class NavigateToPaymentMethodHandler(val viewModel: RenewalDashboardViewModel): (RenewalDashboardViewState) -> Unit {
    override fun invoke(state: RenewalDashboardViewState) {
        viewModel.executeSessionUseCaseWithException(
            block = { NavigateToPaymentMethodLoader(this@NavigateToPaymentMethodHandler, state)() },
            exceptionBlock = { NavigateToPaymentMethodErrorHandler(this@NavigateToPaymentMethodHandler)(it) },
        )
    }
}
