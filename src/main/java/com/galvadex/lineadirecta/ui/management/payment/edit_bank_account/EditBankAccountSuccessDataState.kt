/*
 * Holds the confirmation screen's state: the bank model handed back on leaving and which flow
 * opened the screen.
 */
package com.galvadex.lineadirecta.ui.management.payment.edit_bank_account

import com.galvadex.lineadirecta.domain.model.ManagementBankModel

import es.babel.easymvvm.core.state.EmaBaseState

data class EditBankAccountSuccessDataState(
    val managementBankDataModel: ManagementBankModel = ManagementBankModel(),
    val from: BankAccountFrom = BankAccountFrom.PAYMENT_METHOD
) : EmaBaseState
