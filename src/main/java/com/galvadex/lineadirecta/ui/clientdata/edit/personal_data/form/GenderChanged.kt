/*
 * Handles a gender choice and applies it only when it differs from the current gender, then
 * refreshes the save button.
 */
package com.galvadex.lineadirecta.ui.clientdata.edit.personal_data.form

import com.galvadex.lineadirecta.domain.model.ClientModel

class GenderChanged(
    val viewModel: ClientDataEditPersonalViewModel,
    val gender: ClientModel.Gender
) : Function1<ClientDataEditPersonalState, Unit> {

    override fun invoke(it: ClientDataEditPersonalState) {
        if (it.editPersonalModel.gender != gender) {
            // Unlike the other handlers, it passes no state snapshot, because GenderUpdate builds
            // from the live state.
            viewModel.updateToNormalState(GenderUpdate(this))
            viewModel.setSaveButtonStatus()
        }
    }
}
