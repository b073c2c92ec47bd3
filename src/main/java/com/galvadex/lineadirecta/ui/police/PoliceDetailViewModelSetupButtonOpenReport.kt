/*
 * State reducer that returns a copy of the detail state with the open-report button text set to
 * the given description.
 */
package com.galvadex.lineadirecta.ui.police

import com.galvadex.lineadirecta.state.PoliceDetailState

internal class PoliceDetailViewModelSetupButtonOpenReport(
    private val description: String
) : (PoliceDetailState) -> PoliceDetailState {
    override fun invoke(state: PoliceDetailState): PoliceDetailState =
        state.copy(buttonOpenReport = description)
}
