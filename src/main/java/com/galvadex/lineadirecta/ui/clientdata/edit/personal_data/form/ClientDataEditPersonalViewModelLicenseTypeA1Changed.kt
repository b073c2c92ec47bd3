/*
 * Handles a newly chosen A1 license year. When it differs from the stored value, it writes the
 * year into the model and into every A1 entry of the license list, checks it against the birth
 * date, and then refreshes the save button.
 */
package com.galvadex.lineadirecta.ui.clientdata.edit.personal_data.form

import com.galvadex.lineadirecta.domain.model.ClientModel

internal class ClientDataEditPersonalViewModelLicenseTypeA1Changed(
    val viewModel: ClientDataEditPersonalViewModel,
    val licenseYear: ClientDataEditPersonalState.EditPersonalModel.SpinnerItem
) : (ClientDataEditPersonalState) -> Unit {

    override fun invoke(state: ClientDataEditPersonalState) {
        if (state.editPersonalModel.licenseTypeA1 != licenseYear.code) {
            viewModel.updateToNormalState {
                val driverLicenseA1 = licenseYear.code
                // The other model fields come from the state passed to invoke, while the license
                // list and birth date come from the receiver state of the update lambda.
                val model = state.editPersonalModel.copy(
                    licenseTypeA1 = driverLicenseA1 as ClientModel.Year,
                    licenseList = editPersonalModel.licenseList.map {
                        val newLicense = if (it.type == ClientModel.License.LICENSE_A1) {
                            // A spinner code that is not a ClientModel.Year throws
                            // ClassCastException here.
                            it.copy(licenseYear = licenseYear.code as ClientModel.Year)
                        } else {
                            it
                        }
                        newLicense
                    }
                )
                copy(
                    licenseTypeA1Error = viewModel.checkLicenseYearIsCorrect(
                        year = licenseYear.code as ClientModel.Year,
                        birthDate = editPersonalModel.birthDate
                    ),
                    editPersonalModel = model
                )
            }
            // Runs only after the update has been handed to updateToNormalState, and is skipped
            // when the year is unchanged.
            viewModel.setSaveButtonStatus()
        }
    }
}
