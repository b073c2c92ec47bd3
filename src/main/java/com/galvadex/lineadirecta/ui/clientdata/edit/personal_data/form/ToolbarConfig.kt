package com.galvadex.lineadirecta.ui.clientdata.edit.personal_data.form

import com.galvadex.lineadirecta.model.ToolbarModel

internal class ToolbarConfig(val viewModel: ClientDataEditPersonalViewModel)  :
    (ToolbarModel) -> ToolbarModel
{
    override fun invoke(it: ToolbarModel): ToolbarModel {
        // Each application resets save to disabled and replaces the back and save actions,
        // whatever the incoming toolbar model held.
        return it.copy(
            backAction = BackButtonReference(viewModel),
            isCloseVisible = false,
            title = viewModel.resourceManager.clientDataText,
            isExitVisible = true,
            isLogoVisible = false,
            exitButtonModel = ToolbarModel.ExitButton(
                text = viewModel.resourceManager.save,
                action = SaveButtonAction(this),
                isEnabled = false
            )
        )
    }


}
