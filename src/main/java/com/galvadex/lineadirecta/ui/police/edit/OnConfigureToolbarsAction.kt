/*
 * Configures the shared main toolbars for the police edit screen by pushing two updates into
 * MainToolbarsViewModel and returning that same instance.
 */
package com.galvadex.lineadirecta.ui.police.edit

import com.galvadex.lineadirecta.model.ToolbarModel
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel

class OnConfigureToolbarsAction(
    private val viewModel: EditPoliceViewModel,
    private val mainToolbarsVm: MainToolbarsViewModel
) : (EditPoliceState) -> MainToolbarsViewModel {

    override fun invoke(editPoliceState: EditPoliceState): MainToolbarsViewModel {
        return mainToolbarsVm.apply {
            // The toolbar keeps its other fields from currentState. Only the back action, title
            // and exit button are replaced. The exit button's label comes from the save resource,
            // and its click is a reference to navigateToConfirmChanges.
            onActionUpdateToolbar { currentState ->
                currentState.copy(
                    onBackClick = { onActionBackClicked() },
                    title = viewModel.resourceManager.getMyPoliceTitle(),
                    exitButton = ToolbarModel.ExitButton(
                        viewModel.resourceManager.getSave(),
                        viewModel::navigateToConfirmChanges,
                        12f,
                        false
                    )
                )
            }
            // Hides the tab bar by copying its state with visibility set to false.
            onActionUpdateTabbar { currentState ->
                currentState.copy(visibility = false)
            }
        }
    }

}
