/*
 * Applies a picked A1 licence year to both the single A1 field and the matching entries of the
 * licence list, and asks the view model whether that year is valid for the birth date.
 */
package com.galvadex.lineadirecta.ui.clientdata.edit.personal_data.form

import com.galvadex.lineadirecta.domain.model.ClientModel
import com.galvadex.lineadirecta.domain.model.LicenseModel

internal class LicenseTypeA1Update(
    private val changed: ClientDataEditPersonalViewModelLicenseTypeA1Changed,
    private val original: ClientDataEditPersonalState
) : Function1<ClientDataEditPersonalState, ClientDataEditPersonalState> {

    override fun invoke(state: ClientDataEditPersonalState): ClientDataEditPersonalState {
        // The list comes from state, not from original, so other licence edits already in state
        // are kept. Every A1 entry gets the new year, and the other entries are unchanged.
        val updatedList: List<LicenseModel> = state.editPersonalModel.licenseList
            .map { item ->
                if (item.type == ClientModel.License.LICENSE_A1) {
                    item.copy(
                        licenseYear = changed.licenseYear.code as ClientModel.Year
                    )
                } else item
            }
        // The error flag checks the year against state's birth date. The rest of the personal
        // model is taken from original, with only the A1 year and the rebuilt list replaced.
        return state.copy(
            licenseTypeA1Error = changed.viewModel.checkLicenseYearIsCorrect(
                changed.licenseYear.code as ClientModel.Year,
                state.editPersonalModel.birthDate
            ),
            editPersonalModel = original.editPersonalModel.copy(
                licenseTypeA1 = changed.licenseYear.code as ClientModel.Year,
                licenseList = updatedList
            )
        )
    }
}
