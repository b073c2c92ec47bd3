/*
 * Selects the police held in a police detail state, returning null when the state has none.
 */
package com.galvadex.lineadirecta.ui.police

import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.state.PoliceDetailState

object AnalyticPoliceSelector : (PoliceDetailState)->PoliceModel? {
    override fun invoke(it: PoliceDetailState): PoliceModel? {
        return it.police
    }
}
