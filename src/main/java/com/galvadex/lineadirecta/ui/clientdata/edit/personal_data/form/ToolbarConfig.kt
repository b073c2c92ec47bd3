/*
 * Fills a toolbar model for the personal-data edit screen with a back handler, a title and a save
 * button that call into the view model.
 */
package com.galvadex.lineadirecta.ui.clientdata.edit.personal_data.form

import com.galvadex.lineadirecta.model.ToolbarModel

internal class ToolbarConfig(val viewModel: ClientDataEditPersonalViewModel)  :
    (ToolbarModel) -> ToolbarModel
{
    override fun invoke(it: ToolbarModel): ToolbarModel {
        // Save starts disabled, and copy keeps every other field from the incoming model.
        return it.copy(
            onBackClick = BackButtonReference(viewModel),
            title = viewModel.resourceManager.getClientDataText(),
            exitButton = ToolbarModel.ExitButton(
                text = viewModel.resourceManager.getSave(),
                onClick = SaveButtonAction(this),
                isEnabled = false
            )
        )
    }


}
