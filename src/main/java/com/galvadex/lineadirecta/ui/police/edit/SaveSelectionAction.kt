/*
 * Saves the date option at selectorChoose as the payment selection; a null option list clears it.
 */
package com.galvadex.lineadirecta.ui.police.edit

internal class SaveSelectionAction(val viewModel: EditPoliceViewModel) :
    (EditPoliceState) -> Unit {
    override fun invoke(state: EditPoliceState) {
        viewModel.updateToNormalState {
            val option = state.spinnerDateSelection?.get(viewModel.selectorChoose)
            copy(spinnerPaymentsSelection = option)
        }
    }
}
