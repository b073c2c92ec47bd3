/*
 * Builds the next state for an occupation change: it drops the unset option, resets the job type
 * and reloads the job options for the new occupation.
 */
package com.galvadex.lineadirecta.ui.clientdata.edit.personal_data.form

import com.galvadex.lineadirecta.domain.model.ClientModel

class EmploymentStatusUpdate(
    val changed: EmploymentStatusChanged,
    val original: ClientDataEditPersonalState
) : Function1<ClientDataEditPersonalState, ClientDataEditPersonalState> {

    override fun invoke(state: ClientDataEditPersonalState): ClientDataEditPersonalState {

        // NOT_INFORMED is removed every time, even if it is the item picked, so the placeholder
        // cannot be chosen again later.
        val updatedEmploymentStatusOptions = original.employmentStatusOptions
            ?.filter { it != ClientModel.Occupation.NOT_INFORMED }

        // The job type goes back to NOT_INFORMED_JOB because the old job may not belong to the new
        // occupation. The job options are the jobList of the matching entry in state's unfiltered
        // options. If nothing matches, they become null.
        return state.copy(
            employmentStatusOptions = updatedEmploymentStatusOptions,
            editPersonalModel = original.editPersonalModel.copy(
                occupationType = changed.item.code as ClientModel.Occupation,
                jobType = ClientModel.Job.NOT_INFORMED_JOB
            ),
            jobTypeOptions = state.employmentStatusOptions
                ?.find { it == changed.item.code }
                ?.jobList
        )
    }
}
