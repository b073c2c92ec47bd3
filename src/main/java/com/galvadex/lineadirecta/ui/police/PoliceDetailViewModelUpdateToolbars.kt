/*
 * Configures the shared main toolbars view model from the detail state and returns it. It sets the
 * toolbar title from the policy, hides the tab bar, and sends both the toolbar back arrow and the
 * back handler to the same onActionBackClicked action.
 */
package com.galvadex.lineadirecta.ui.police

import com.galvadex.lineadirecta.model.BackModel
import com.galvadex.lineadirecta.model.ToolbarModel
import com.galvadex.lineadirecta.state.PoliceDetailState
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel

internal class PoliceDetailViewModelUpdateToolbars(private val viewModel: PoliceDetailViewModel) : (PoliceDetailState) -> MainToolbarsViewModel {
    override fun invoke(state: PoliceDetailState): MainToolbarsViewModel =
        viewModel.mainToolbarsVm.apply {
            onActionUpdateToolbar { toolbar ->
                toolbar.copy(
                    title = state.police?.let { viewModel.getTitle(it) }.orEmpty(),
                    exitButton = ToolbarModel.ExitButton(
                        text = "",
                        onClick = {}
                    ),
                    onBackClick = { viewModel.mainToolbarsVm.onActionBackClicked() }
                )
            }
            // The tab bar stays hidden on this screen.
            onActionUpdateTabbar { it.copy(visibility = false) }
            onActionHandleBack { BackModel { viewModel.mainToolbarsVm.onActionBackClicked() } }
        }
}
