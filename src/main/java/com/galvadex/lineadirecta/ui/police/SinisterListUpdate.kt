/*
 * State reducer that returns a copy of the detail state whose sinister list is replaced by the
 * list captured at construction.
 */
package com.galvadex.lineadirecta.ui.police

import com.galvadex.lineadirecta.domain.model.SinisterModel
import com.galvadex.lineadirecta.state.PoliceDetailState

internal class SinisterListUpdate(private val sinisterList: List<SinisterModel>) : (PoliceDetailState) -> PoliceDetailState {
    override fun invoke(state: PoliceDetailState): PoliceDetailState {
        return state.copy(sinisterList = sinisterList)
    }
}
