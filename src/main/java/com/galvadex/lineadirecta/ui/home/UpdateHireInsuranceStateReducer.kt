package com.galvadex.lineadirecta.ui.home

internal object UpdateHireInsuranceStateReducer : (HomeState) -> HomeState {

    override fun invoke(it: HomeState): HomeState {
        // Resets updateHireInsuranceState to false and keeps the rest of the state.
        return it.copy(
            updateHireInsuranceState = false,
        )
    }
}
