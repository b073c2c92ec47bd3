/*
 * Selector that reads the policy from the detail state, giving null when no policy is set.
 */
package com.galvadex.lineadirecta.ui.police

import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.state.PoliceDetailState

internal object PoliceDetailViewModelSetupIncidenceReportDescriptionSelector
    : (PoliceDetailState) -> PoliceModel? {
    override fun invoke(state: PoliceDetailState): PoliceModel? = state.police
}
