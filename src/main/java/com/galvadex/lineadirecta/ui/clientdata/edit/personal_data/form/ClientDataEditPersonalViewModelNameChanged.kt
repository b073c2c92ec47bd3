/*
 * Applies a typed name unless it equals the stored name, then refreshes the save button.
 */
package com.galvadex.lineadirecta.ui.clientdata.edit.personal_data.form

internal class ClientDataEditPersonalViewModelNameChanged(
    val viewModel: ClientDataEditPersonalViewModel,
    val name: String
) : (ClientDataEditPersonalState) -> Unit {

    override fun invoke(state: ClientDataEditPersonalState) {
        // Once updated, the stored name is uppercase, so input "ana" differs from a stored "ANA"
        // and is applied again.
        if (state.editPersonalModel.name != name) {
            viewModel.updateToNormalState(ClientDataEditPersonalViewModelNameChangedUpdate(this, state))
            viewModel.setSaveButtonStatus()
        }
    }
}
