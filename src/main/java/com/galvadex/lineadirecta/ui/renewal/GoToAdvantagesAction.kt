package com.galvadex.lineadirecta.ui.renewal

/**
 * Action run against the current state; price is kept on the instance.
 */
class GoToAdvantagesAction(val viewModel: RenewalDashboardViewModel, val price: Double?) : (RenewalDashboardViewState) -> Unit {
	override fun invoke(state: RenewalDashboardViewState) {
		// Failures go to GoToAdvantagesErrorHandler instead of reaching the caller.
		viewModel.executeSessionUseCaseWithException(
			{ GoToAdvantagesLoader(this@GoToAdvantagesAction, state)() },
			{ GoToAdvantagesErrorHandler(this@GoToAdvantagesAction)(it) }
		)
	}
}
