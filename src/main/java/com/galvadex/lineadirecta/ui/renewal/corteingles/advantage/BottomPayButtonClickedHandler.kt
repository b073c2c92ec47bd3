/*
 * Runs the pay-button use case through the view model with the current state, and sends any
 * failure to the matching error handler.
 */
package com.galvadex.lineadirecta.ui.renewal.corteingles.advantage

import kotlinx.coroutines.Job

class BottomPayButtonClickedHandler(val viewModel: AdvantageViewModel) :
    (AdvantageState) -> Job? {
    override fun invoke(state: AdvantageState): Job? = viewModel.executeUseCaseWithException(
        { BottomPayButtonClickedUseCase(this@BottomPayButtonClickedHandler, state)() },
        { error -> BottomPayButtonClickedErrorHandler(this@BottomPayButtonClickedHandler)(error) }
    )
}
