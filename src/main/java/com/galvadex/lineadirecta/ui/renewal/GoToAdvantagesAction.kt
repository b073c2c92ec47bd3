package com.galvadex.lineadirecta.ui.renewal

/**
 * Action run against the current state; price is kept on the instance.
 */
class GoToAdvantagesAction(val viewModel: RenewalDashboardViewModel, val price: Double?) : (RenewalDashboardViewState) -> Unit {
	override fun invoke(state: RenewalDashboardViewState) {
		// Failures go to GoToAdvantagesError instead of reaching the caller.
		viewModel.executeSessionUseCaseWithException(
			GoToAdvantagesSession(this, state),
			GoToAdvantagesError(this)
		)
	}
}
