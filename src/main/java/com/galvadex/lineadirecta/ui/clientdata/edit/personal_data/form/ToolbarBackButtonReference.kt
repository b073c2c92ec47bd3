/*
 * Forwards toolbar back clicks to the view model's back-button handler.
 */
package com.galvadex.lineadirecta.ui.clientdata.edit.personal_data.form

internal class ToolbarBackButtonReference(private val viewModel: ClientDataEditPersonalViewModel) : (() -> Unit){
    override fun invoke() {
        viewModel.onBackButtonClicked()
    }
}
