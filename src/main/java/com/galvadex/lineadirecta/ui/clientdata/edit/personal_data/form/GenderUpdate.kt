/*
 * Sets the gender on the state it is given and keeps every other field of that state's personal
 * model, including edits made after the choice.
 */
package com.galvadex.lineadirecta.ui.clientdata.edit.personal_data.form

class GenderUpdate(
    val changed: GenderChanged
) : Function1<ClientDataEditPersonalState, ClientDataEditPersonalState> {

    override fun invoke(state: ClientDataEditPersonalState): ClientDataEditPersonalState = state.copy(
        editPersonalModel = state.editPersonalModel.copy(
            gender = changed.gender
        )
    )
}
