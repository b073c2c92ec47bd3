/*
 * Computes the next form state when the A license year changes, combining the state captured when
 * the change was requested with the current state it is applied to.
 */
package com.galvadex.lineadirecta.ui.clientdata.edit.personal_data.form

import com.galvadex.lineadirecta.domain.model.ClientModel

internal class ClientDataEditPersonalViewModelLicenseTypeAChangedUpdate(
    val outer: ClientDataEditPersonalViewModelLicenseTypeAChanged,
    val original: ClientDataEditPersonalState
) : (ClientDataEditPersonalState) -> ClientDataEditPersonalState {

    override fun invoke(current: ClientDataEditPersonalState): ClientDataEditPersonalState =
        run {
            val model = original.editPersonalModel.copy(
                licenseTypeA = outer.licenseYear.code as ClientModel.Year,
                licenseList = current.editPersonalModel.licenseList.map {
                    // Only entries typed LICENSE_A get the new year. With entries A and B, B stays
                    // as it is, and with no A entry the list is unchanged but licenseTypeA is
                    // still set.
                    val newLicense = if (it.type == ClientModel.License.LICENSE_A) {
                        it.copy(licenseYear = outer.licenseYear.code as ClientModel.Year)
                    } else {
                        it
                    }
                    newLicense
                }
            )
            current.copy(
                licenseTypeAError = outer.viewModel.checkLicenseYearIsCorrect(
                    year = outer.licenseYear.code as ClientModel.Year,
                    birthDate = current.editPersonalModel.birthDate
                ),
                editPersonalModel = model
            )
        }
}
