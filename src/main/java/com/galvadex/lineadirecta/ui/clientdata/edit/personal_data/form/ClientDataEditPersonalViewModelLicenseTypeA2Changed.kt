/*
 * Reacts to a new A2 license year. An equal value is ignored; otherwise the state change goes to
 * the Update class and the save button status is recomputed.
 */
package com.galvadex.lineadirecta.ui.clientdata.edit.personal_data.form

internal class ClientDataEditPersonalViewModelLicenseTypeA2Changed(
    val viewModel: ClientDataEditPersonalViewModel,
    val licenseYear: ClientDataEditPersonalState.EditPersonalModel.SpinnerItem
) : (ClientDataEditPersonalState) -> Unit {

    override fun invoke(state: ClientDataEditPersonalState) {
        if (state.editPersonalModel.licenseTypeA2 != licenseYear.code) {
            viewModel.updateToNormalState(ClientDataEditPersonalViewModelLicenseTypeA2ChangedUpdate(this, state))
            viewModel.setSaveButtonStatus()
        }
    }
}
