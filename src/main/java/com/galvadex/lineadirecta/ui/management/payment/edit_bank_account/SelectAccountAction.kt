/*
 * Reducer applied when a payment method row is picked. It records the row's data as the selected
 * item, flags whether the add-new row was chosen and whether saving is allowed, and restores the
 * account list from the captured state.
 */
package com.galvadex.lineadirecta.ui.management.payment.edit_bank_account

import com.galvadex.lineadirecta.ui.management.payment.adapter.ManagementPaymentMethodModel
import com.galvadex.lineadirecta.ui.management.payment.adapter.ManagementPaymentMethodViewType

internal class SelectAccountAction(
    private val item: ManagementPaymentMethodModel,
    private val dataState: EditBankAccountDataState,
) : Function1<EditBankAccountDataState, EditBankAccountDataState> {
    override fun invoke(currentDataState: EditBankAccountDataState): EditBankAccountDataState {
        // With the safe call, a null captured list stays null in the result; otherwise
        // toMutableList copies it, so the new state does not share that list instance.
        val updatedBankAccounts = dataState.managementBankDataModel.newBankAccountList?.toMutableList()
        val isAddNewAccountType = item.type == ManagementPaymentMethodViewType.NEW_ONE
        // The selection can be saved when the item carries account data or is the add-new row. An
        // item with neither cannot.
        val isSelectedAccountVisible = item.data != null || isAddNewAccountType

        return currentDataState.copy(
            managementBankDataModel = currentDataState.managementBankDataModel.copy(
                newBankAccountList = updatedBankAccounts
            ),
            selectedItem = item.data,
            canSaveSelection = isSelectedAccountVisible,
            createNewOne = isAddNewAccountType
        )
    }
}
