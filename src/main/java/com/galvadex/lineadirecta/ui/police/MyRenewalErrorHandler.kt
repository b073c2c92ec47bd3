/*
 * Sends a renewal failure to the view model's error state.
 */
package com.galvadex.lineadirecta.ui.police

class MyRenewalErrorHandler(
    private val action: MyRenewalAction
) {
    suspend operator fun invoke(it: Throwable) {
        action.viewModel.updateToErrorState(it)
    }
}
