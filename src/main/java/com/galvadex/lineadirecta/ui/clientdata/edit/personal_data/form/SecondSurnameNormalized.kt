/*
 * Builds a state reducer for a changed second surname that stores the surname in upper case and
 * flags invalid characters.
 */
package com.galvadex.lineadirecta.ui.clientdata.edit.personal_data.form

import java.util.Locale

internal class SecondSurnameNormalized(private val update: SecondSurnameUpdate, private val state: ClientDataEditPersonalState) : (ClientDataEditPersonalState) -> ClientDataEditPersonalState{
    override fun invoke(receiver: ClientDataEditPersonalState): ClientDataEditPersonalState {
        // Copies the model from the state captured at creation and places it on the receiver
        // below. Locale.ROOT keeps upper-casing independent of device language, so "garcía"
        // becomes "GARCÍA".
        val editPersonalModel = state.editPersonalModel.copy(
            secondSurname = update.secondSurname.toUpperCase(Locale.ROOT))
        // Validation runs on the raw input, before upper-casing. An empty surname never errors,
        // while "O'Neil" does because the apostrophe is not in the allowed set.
        return receiver.copy(
            // Set when a non-empty surname holds characters other than letters, spaces, dots or hyphens
            secondSurnameError = update.secondSurname.isNotEmpty() && !Regex("^([a-zA-ZÀÁÂÃÄÅÇÈÉÊËÌÍÎÏÒÓÔÕÖÙÚÛÜÝàáâãäåçèéêëìíîïðòóôõöùúûüýÿñÑºª.\\s\\-])+\$").matches(update.secondSurname),
            editPersonalModel = editPersonalModel
        )
    }
}
