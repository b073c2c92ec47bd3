/*
 * Runs the view model's save action, reached through the toolbar config.
 */
package com.galvadex.lineadirecta.ui.clientdata.edit.personal_data.form

internal class SaveButtonAction(private val config: ToolbarConfig) : (() -> Unit){
    override fun invoke() {
        config.viewModel.onActionSave()
    }
}
