/*
 * Handles a typed second surname: when it differs from the stored one, it applies the normalizing
 * reducer and then refreshes the save button.
 */
package com.galvadex.lineadirecta.ui.clientdata.edit.personal_data.form

internal class SecondSurnameUpdate(private val viewModel: ClientDataEditPersonalViewModel, val secondSurname: String) : (ClientDataEditPersonalState) -> Unit{
    override fun invoke(it: ClientDataEditPersonalState) {
        // Compares against the stored upper-cased value, so "garcia" against "GARCIA" still counts
        // as a change.
        if (it.editPersonalModel.secondSurname != secondSurname){
            viewModel.updateToNormalState(SecondSurnameNormalized(this, it))
            viewModel.setSaveButtonStatus()
        }
    }
}
