package com.galvadex.lineadirecta.ui.home

import com.galvadex.lineadirecta.domain.model.ClientModel

internal class PoliceStateReducer(private val police: ClientModel) : (HomeState) -> HomeState {
    override fun invoke(it: HomeState): HomeState {
        // The policy list is taken from the same client, so it matches clientModel. This also
        // requests the animation.
        return it.copy(
            clientModel = police,
            insuranceHomeModel = police.polices,
            moveToCurrentItem = true
        )
    }

}
