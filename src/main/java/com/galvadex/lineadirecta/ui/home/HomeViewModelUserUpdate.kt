package com.galvadex.lineadirecta.ui.home

import com.galvadex.lineadirecta.domain.model.ClientModel

class HomeViewModelUserUpdate(
    private val clientModel: ClientModel
) : (HomeState) -> HomeState {
    override operator fun invoke(state: HomeState): HomeState {
        // pageIndicatorVisibility is true for any non-empty policy list, so one policy gives true.
        return state.copy(
            clientModel = clientModel,
            insuranceHomeModel = clientModel.polices,
            pageIndicatorVisibility = clientModel.polices.size > 0
        )
    }
}
