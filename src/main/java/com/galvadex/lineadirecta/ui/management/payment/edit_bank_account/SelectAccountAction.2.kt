package com.galvadex.lineadirecta.ui.management.payment.edit_bank_account

import com.galvadex.lineadirecta.ui.management.payment.adapter.ManagementPaymentMethodModel

class SelectAccountAction(
    private val viewModel: EditBankAccountViewModel,
    val item: ManagementPaymentMethodModel
) :
    (EditBankAccountDataState) -> Unit {
    override fun invoke(state: EditBankAccountDataState) {
        // Passes itself so the reducer can read the chosen item, applied as normal state.
        viewModel.updateToNormalState(SelectAccountReducer(this, state))
    }
}
