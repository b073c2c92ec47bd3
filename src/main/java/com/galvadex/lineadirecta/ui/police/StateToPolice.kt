/*
 * Stateless selector that extracts the current policy from the detail state, giving null when none
 * is set.
 */
package com.galvadex.lineadirecta.ui.police

import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.state.PoliceDetailState

internal object StateToPolice : (PoliceDetailState) -> PoliceModel? {
    override fun invoke(state: PoliceDetailState): PoliceModel? {
        return state.police
    }
}
