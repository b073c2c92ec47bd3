/*
 * Reducer that copies the detail state and sets the incidence report description to the text that
 * the view model's checkCardDescription returns for the given policy.
 */
package com.galvadex.lineadirecta.ui.police

import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.state.PoliceDetailState

internal class PoliceDetailViewModelSetupIncidenceReportDescriptionLet(
    private val police: PoliceModel,
    private val viewModel: PoliceDetailViewModel
) : (PoliceDetailState) -> PoliceDetailState {
    /**
     * Uses the constructor's policy, not state.police, so the two can differ.
     */
    override fun invoke(state: PoliceDetailState): PoliceDetailState =
        state.copy(
            incidenceReportDescription = viewModel.checkCardDescription(police)
        )
}
