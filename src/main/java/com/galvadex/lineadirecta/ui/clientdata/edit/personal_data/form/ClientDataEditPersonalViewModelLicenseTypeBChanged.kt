/*
 * Reacts to a new B license year. An equal value is ignored; otherwise the state change goes to
 * the Update class and the save button status is recomputed.
 */
package com.galvadex.lineadirecta.ui.clientdata.edit.personal_data.form

internal class ClientDataEditPersonalViewModelLicenseTypeBChanged(
    val viewModel: ClientDataEditPersonalViewModel,
    val licenseYear: ClientDataEditPersonalState.EditPersonalModel.SpinnerItem
) : (ClientDataEditPersonalState) -> Unit {

    override fun invoke(state: ClientDataEditPersonalState) {
        if (state.editPersonalModel.licenseTypeB != licenseYear.code) {
            viewModel.updateToNormalState(ClientDataEditPersonalViewModelLicenseTypeBChangedUpdate(this, state))
            viewModel.setSaveButtonStatus()
        }
    }
}
