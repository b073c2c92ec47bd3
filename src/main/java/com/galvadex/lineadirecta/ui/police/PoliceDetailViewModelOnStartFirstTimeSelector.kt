/*
 * Selector that reads the policy from the detail state, giving null when the state holds no
 * policy.
 */
package com.galvadex.lineadirecta.ui.police

import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.state.PoliceDetailState

internal object PoliceDetailViewModelOnStartFirstTimeSelector
    : (PoliceDetailState) -> PoliceModel? {
    override fun invoke(state: PoliceDetailState): PoliceModel? = state.police
}
