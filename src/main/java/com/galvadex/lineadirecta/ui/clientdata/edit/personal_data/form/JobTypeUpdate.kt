/*
 * Builds the next state for a job type pick from the saved snapshot and removes the unset
 * placeholder once a real job is chosen.
 */
package com.galvadex.lineadirecta.ui.clientdata.edit.personal_data.form

import com.galvadex.lineadirecta.domain.model.ClientModel

class JobTypeUpdate(
    val changed: JobTypeChanged,
    val original: ClientDataEditPersonalState
) : Function1<ClientDataEditPersonalState, ClientDataEditPersonalState> {

    override fun invoke(state: ClientDataEditPersonalState): ClientDataEditPersonalState {
        // For example, with options [NOT_INFORMED_JOB, A, B], picking A leaves [A, B], while
        // picking NOT_INFORMED_JOB keeps all three. A null list stays null.
        val updatedOptions = if (changed.jobType.code != ClientModel.Job.NOT_INFORMED_JOB) {
            original.jobTypeOptions?.filter { it != ClientModel.Job.NOT_INFORMED_JOB }
        } else {
            original.jobTypeOptions
        }

        // The cast throws if the spinner code is not a Job.
        return state.copy(
            editPersonalModel = original.editPersonalModel.copy(
                jobType = changed.jobType.code as ClientModel.Job
            ),
            jobTypeOptions = updatedOptions
        )
    }
}
