/*
 * Handles typing in the first-surname field and applies the text only when it differs from the
 * stored surname.
 */
package com.galvadex.lineadirecta.ui.clientdata.edit.personal_data.form

class FirstSurnameChanged(
    val viewModel: ClientDataEditPersonalViewModel,
    val firstSurname: String
) : Function1<ClientDataEditPersonalState, Unit> {

    override fun invoke(it: ClientDataEditPersonalState) {
        // The stored value is uppercased, so typing "smith" over "SMITH" still counts as a change
        // and is applied.
        if (it.editPersonalModel.firstSurname != firstSurname) {
            viewModel.updateToNormalState(FirstSurnameUpdate(this, it))
            viewModel.setSaveButtonStatus()
        }
    }
}
