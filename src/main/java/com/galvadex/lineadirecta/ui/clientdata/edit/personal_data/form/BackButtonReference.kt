/*
 * Forwards a call, passed as a function value, to the view model's back-button handler.
 */
package com.galvadex.lineadirecta.ui.clientdata.edit.personal_data.form

internal class BackButtonReference(private val viewModel: ClientDataEditPersonalViewModel) : (() -> Unit){
    override fun invoke() {
        viewModel.onBackButtonClicked()
    }
}
