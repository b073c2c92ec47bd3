/*
 * Builds the payment-frequency spinner options and the initial form state when the police edit
 * screen first starts. It adds options to the given mutable list according to the policy. It then
 * writes the list, the option matching the policy's typePay and the initial date into state
 * through updateToNormalState. Only after that does it start the date-acceptance fetch for the
 * policy and the refresh of user information.
 */
package com.galvadex.lineadirecta.ui.police.edit

import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.toFormatDDMMYYYY

class OnStartFirstTimeAction(
    private val viewModel: EditPoliceViewModel,
    private val optionsSpinner: MutableList<SpinnerDateModel>
) : (EditPoliceState) -> Unit {

    override fun invoke(it: EditPoliceState) {
        // Inserting at index 1 places the option after the first entry. The list must therefore
        // already hold at least one item, or add throws IndexOutOfBoundsException.
        if (!it.shouldHideQuarterlyPayment) {
            optionsSpinner.add(
                1,
                SpinnerDateModel.SpinnerDateQuarterly(
                    viewModel.resourceManager.dateSpinnerQuarterly(),
                    "004"
                )
            )
        }
        // HOME and CAR policies get the three-consecutive option. CAR alone also gets the
        // four-consecutive and monthly options, appended after it.
        if (it.police?.type == PoliceModel.Type.HOME || it.police?.type == PoliceModel.Type.CAR) {
            optionsSpinner.add(
                SpinnerDateModel.SpinnerDateThreeConsecutive(
                    viewModel.resourceManager.dateSpinnerThreeConsecutive(),
                    "E03"
                )
            )
        }
        if (it.police?.type == PoliceModel.Type.CAR) {
            optionsSpinner.add(
                SpinnerDateModel.SpinnerDateFourConsecutive(
                    viewModel.resourceManager.dateSpinnerFourConsecutive(),
                    "E04"
                )
            )
            optionsSpinner.add(
                SpinnerDateModel.SpinnerDateMontly(
                    viewModel.resourceManager.dateSpinnerMontly(),
                    "012"
                )
            )
        }
        viewModel.updateToNormalState { current ->
            current.copy(
                datePickerSelected = current.police?.date,
                spinnerDateSelection = optionsSpinner,
                spinnerPaymentsSelection = optionsSpinner.firstOrNull { spinnerDate ->
                    spinnerDate.code == it.police?.typePay
                },
                initDate = current.police?.date?.toFormatDDMMYYYY(),
                initSelection = current.police?.typePay
            )
        }
        // The inner it is the PoliceModel, so a state without a policy makes no date-acceptance
        // request.
        it.police?.let {
            viewModel.getDateAcceptance(it)
        }
        viewModel.getUserInformationUpdated()
    }
}
