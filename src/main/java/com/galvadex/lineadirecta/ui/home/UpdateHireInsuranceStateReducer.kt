package com.galvadex.lineadirecta.ui.home

internal object UpdateHireInsuranceStateReducer : (HomeState) -> HomeState {

    override fun invoke(it: HomeState): HomeState {
        // Resets isHireInsuranceCardClicked to false and keeps the rest of the state.
        return it.copy(
            isHireInsuranceCardClicked = false,
        )
    }
}
