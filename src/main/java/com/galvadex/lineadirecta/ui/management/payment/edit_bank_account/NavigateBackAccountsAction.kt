/*
 * Reducer that replaces the current state's new bank account list with a fresh copy of the list in
 * the state captured at construction, keeping every other current field.
 */
package com.galvadex.lineadirecta.ui.management.payment.edit_bank_account

import com.galvadex.lineadirecta.domain.model.NewBankAccountsList

internal class NavigateBackAccountsAction(
    private val dataState: EditBankAccountDataState,
) : Function1<EditBankAccountDataState, EditBankAccountDataState> {
    override fun invoke(currentDataState: EditBankAccountDataState): EditBankAccountDataState {
        val updatedAccountsList = mutableListOf<NewBankAccountsList>()
        // A null captured list yields an empty list, not null.
        dataState.managementBankDataModel.newBankAccountList?.forEach {
            updatedAccountsList.add(it)
        }

        return currentDataState.copy(
            managementBankDataModel = currentDataState.managementBankDataModel.copy(
                newBankAccountList = updatedAccountsList
            )
        )
    }
}
