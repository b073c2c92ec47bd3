package com.galvadex.lineadirecta.ui.police

import com.galvadex.lineadirecta.domain.model.AppSinisterModel
import com.galvadex.lineadirecta.state.PoliceDetailState

internal class SinisterListUpdate(private val sinisterList: List<AppSinisterModel>) : (PoliceDetailState) -> PoliceDetailState {
    override fun invoke(state: PoliceDetailState): PoliceDetailState {
        // Replaces the whole sinister list; other state fields stay unchanged.
        return state.copy(sinisterList = sinisterList)
    }
}
