/*
 * Sets the renewal dashboard view model's error state from the given Throwable.
 */
package com.galvadex.lineadirecta.ui.renewal

internal class GoToAdvantagesErrorHandler(private val handler: GoToAdvantagesAction) {
    suspend operator fun invoke(it: Throwable) {
        handler.viewModel.updateToErrorState(it)
    }
}
