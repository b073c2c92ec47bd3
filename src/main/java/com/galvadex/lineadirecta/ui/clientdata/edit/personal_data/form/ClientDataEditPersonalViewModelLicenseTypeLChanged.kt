/*
 * Reacts to a new L license year. An equal value is ignored; otherwise the state change goes to
 * the Update class and the save button status is recomputed.
 */
package com.galvadex.lineadirecta.ui.clientdata.edit.personal_data.form

internal class ClientDataEditPersonalViewModelLicenseTypeLChanged(
    val viewModel: ClientDataEditPersonalViewModel,
    val licenseYear: ClientDataEditPersonalState.EditPersonalModel.SpinnerItem
) : (ClientDataEditPersonalState) -> Unit {

    override fun invoke(state: ClientDataEditPersonalState) {
        if (state.editPersonalModel.licenseTypeL != licenseYear.code) {
            viewModel.updateToNormalState(ClientDataEditPersonalViewModelLicenseTypeLChangedUpdate(this, state))
            viewModel.setSaveButtonStatus()
        }
    }
}
