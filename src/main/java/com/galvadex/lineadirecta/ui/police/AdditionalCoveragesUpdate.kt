/*
 * State reducer that returns a copy of the policy detail state with its coverage list replaced by
 * the list given at construction.
 */
package com.galvadex.lineadirecta.ui.police

import com.galvadex.lineadirecta.domain.model.AdditionalCoverageModel
import com.galvadex.lineadirecta.state.PoliceDetailState

internal class AdditionalCoveragesUpdate(private val coverages: List<AdditionalCoverageModel>) : (PoliceDetailState) -> PoliceDetailState {

    override fun invoke(state: PoliceDetailState): PoliceDetailState {
        return state.copy(coverage = coverages)
    }

}
