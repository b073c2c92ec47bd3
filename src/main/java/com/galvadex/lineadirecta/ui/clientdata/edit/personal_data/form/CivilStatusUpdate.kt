/*
 * Builds the next form state for a civil status change, starting from the personal model saved
 * when the change was detected.
 */
package com.galvadex.lineadirecta.ui.clientdata.edit.personal_data.form

import com.galvadex.lineadirecta.domain.model.ClientModel

class CivilStatusUpdate(
    val changed: CivilStatusChanged,
    val original: ClientDataEditPersonalState
) : Function1<ClientDataEditPersonalState, ClientDataEditPersonalState> {

    /**
     * The model fields come from original, not state, so changes made to state after that snapshot
     * are replaced. The cast throws if the code is not a CivilStatus.
     */
    override fun invoke(state: ClientDataEditPersonalState): ClientDataEditPersonalState = state.copy(
        editPersonalModel = original.editPersonalModel.copy(
            civilStatus = changed.civilStatus.code as ClientModel.CivilStatus
        )
    )
}
