/*
 * Selects the police held in a police detail state, or null when there is none.
 */
package com.galvadex.lineadirecta.ui.police

import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.state.PoliceDetailState

object ResumePoliceSelector : (PoliceDetailState) -> PoliceModel? {
    override fun invoke(it: PoliceDetailState): PoliceModel? = it.police
}
