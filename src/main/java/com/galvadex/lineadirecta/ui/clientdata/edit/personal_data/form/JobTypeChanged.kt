/*
 * Handles a job type pick and applies it only when the code differs from the current job type,
 * then refreshes the save button.
 */
package com.galvadex.lineadirecta.ui.clientdata.edit.personal_data.form

class JobTypeChanged(
    val viewModel: ClientDataEditPersonalViewModel,
    val jobType: ClientDataEditPersonalState.EditPersonalModel.SpinnerItem
) : Function1<ClientDataEditPersonalState, Unit> {

    override fun invoke(it: ClientDataEditPersonalState) {
        if (it.editPersonalModel.jobType != jobType.code) {
            viewModel.updateToNormalState(JobTypeUpdate(this, it))
            viewModel.setSaveButtonStatus()
        }
    }
}
