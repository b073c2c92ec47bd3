/*
 * Reducer that returns the current data state with editState reset to NO_EDIT, leaving every other
 * field unchanged.
 */
package com.galvadex.lineadirecta.ui.management.payment.edit_bank_account

import com.galvadex.lineadirecta.ui.management.payment.EditState

internal object ResetEditStateAction : Function1<EditBankAccountDataState, EditBankAccountDataState> {
    override fun invoke(currentDataState: EditBankAccountDataState): EditBankAccountDataState =
        currentDataState.copy(
            editState = EditState.NO_EDIT
        )
}
