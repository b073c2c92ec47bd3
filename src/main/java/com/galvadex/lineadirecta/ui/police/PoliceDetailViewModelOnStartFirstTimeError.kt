/*
 * Moves the detail view model into its error state, passing the failure along unchanged.
 */
package com.galvadex.lineadirecta.ui.police

internal class PoliceDetailViewModelOnStartFirstTimeError(private val viewModel: PoliceDetailViewModel) {
    fun run(it: Throwable) {
        viewModel.updateToErrorState(it)
    }
}
