/*
 * Reacts to a new A license year. An equal value is ignored; otherwise the state change goes to
 * the Update class and the save button status is recomputed.
 */
package com.galvadex.lineadirecta.ui.clientdata.edit.personal_data.form

internal class ClientDataEditPersonalViewModelLicenseTypeAChanged(
    val viewModel: ClientDataEditPersonalViewModel,
    val licenseYear: ClientDataEditPersonalState.EditPersonalModel.SpinnerItem
) : (ClientDataEditPersonalState) -> Unit {

    override fun invoke(state: ClientDataEditPersonalState) {
        if (state.editPersonalModel.licenseTypeA != licenseYear.code) {
            viewModel.updateToNormalState(ClientDataEditPersonalViewModelLicenseTypeAChangedUpdate(this, state))
            viewModel.setSaveButtonStatus()
        }
    }
}
