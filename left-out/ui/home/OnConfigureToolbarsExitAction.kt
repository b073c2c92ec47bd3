/*
 * On invoke, asks the transform's homeViewModel to checkDataState, passing an
 * OnConfigureToolbarsStateUpdate built around this action.
 */
package com.galvadex.lineadirecta.ui.home

internal class OnConfigureToolbarsExitAction(
    private val transform: OnConfigureToolbarsTransform,
) : () -> Unit {

    override fun invoke() {
        transform.homeViewModel.checkDataState(OnConfigureToolbarsStateUpdate(this))
    }
}
