/*
 * Handles an employment status pick and asks the view model to apply it and refresh the save
 * button, but only when the code differs from the current occupation.
 */
package com.galvadex.lineadirecta.ui.clientdata.edit.personal_data.form

class EmploymentStatusChanged(
    val viewModel: ClientDataEditPersonalViewModel,
    val item: ClientDataEditPersonalState.EditPersonalModel.SpinnerItem
) : Function1<ClientDataEditPersonalState, Unit> {

    override fun invoke(it: ClientDataEditPersonalState) {
        // If the same option is picked again, nothing is applied.
        if (it.editPersonalModel.occupationType != item.code) {
            viewModel.updateToNormalState(EmploymentStatusUpdate(this, it))
            viewModel.setSaveButtonStatus()
        }
    }
}
