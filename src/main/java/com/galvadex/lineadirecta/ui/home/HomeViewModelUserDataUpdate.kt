package com.galvadex.lineadirecta.ui.home

import com.galvadex.lineadirecta.domain.model.ClientModel
import com.galvadex.lineadirecta.domain.model.PoliceModel

class HomeViewModelUserDataUpdate(
    private val clientModel: ClientModel,
    private val insurance: List<PoliceModel>
) : (HomeState) -> HomeState {
    override operator fun invoke(state: HomeState): HomeState {
        // Policies come from the caller, not clientModel, and pageIndicatorVisibility keeps its
        // previous value.
        return state.copy(
            clientModel = clientModel,
            insuranceHomeModel = insurance,
            insuranceUpdated = true
        )
    }
}
