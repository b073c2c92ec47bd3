/*
 * Starts back navigation through the view model's executeUseCaseWithException and returns the Job
 * it gives back. The first block runs
 * IncludeDocumentationToSendViewModelNavigateBackUpdatingClient11 with the state captured at call
 * time.
 */
package com.galvadex.lineadirecta.ui.documentation.attach

import com.galvadex.lineadirecta.ui.MainToolbarsViewModel

import kotlinx.coroutines.Job

internal class NavigateBackUpdatingClientAction(private val viewModel: IncludeDocumentationToSendViewModel,
                                                private val mainToolbarsVm: MainToolbarsViewModel): (IncludeDocumentationToSendState) -> Job {
    override fun invoke(state: IncludeDocumentationToSendState): Job {
        return viewModel.executeUseCaseWithException(
            { IncludeDocumentationToSendViewModelNavigateBackUpdatingClient11(viewModel, mainToolbarsVm, state)() },
            {
                // The screen is reset to its normal state first, and only then is the toolbar's
                // back action fired.
                viewModel.updateToNormalState()
                mainToolbarsVm.onActionBackClicked()
            }
        )
    }
}
