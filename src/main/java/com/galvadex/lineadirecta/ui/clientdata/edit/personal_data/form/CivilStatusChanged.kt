/*
 * Handles a civil status pick from the spinner and asks the view model to apply it only when the
 * picked code differs from the current one.
 */
package com.galvadex.lineadirecta.ui.clientdata.edit.personal_data.form

class CivilStatusChanged(
    val viewModel: ClientDataEditPersonalViewModel,
    val civilStatus: ClientDataEditPersonalState.EditPersonalModel.SpinnerItem
) : Function1<ClientDataEditPersonalState, Unit> {

    override fun invoke(it: ClientDataEditPersonalState) {
        // An unchanged pick causes no state update and no save-button refresh.
        if (it.editPersonalModel.civilStatus != civilStatus.code) {
            viewModel.updateToNormalState(CivilStatusUpdate(this, it))
            viewModel.setSaveButtonStatus()
        }
    }
}
