package com.galvadex.lineadirecta.ui.management.payment.edit_bank_account

import com.galvadex.lineadirecta.ui.management.payment.adapter.ManagementPaymentMethodModel

class SelectAccountStateAction(
    private val viewModel: EditBankAccountViewModel,
    val item: ManagementPaymentMethodModel
) :
    (EditBankAccountDataState) -> Unit {
    override fun invoke(state: EditBankAccountDataState) {
        // Passes the chosen item to the reducer, applied as normal state.
        viewModel.updateToNormalState(SelectAccountAction(item, state))
    }
}
