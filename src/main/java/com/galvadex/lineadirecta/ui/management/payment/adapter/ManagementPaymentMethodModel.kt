/*
 * Holds one list row: its view type, the bank account for account rows, and whether it is
 * selected.
 */
package com.galvadex.lineadirecta.ui.management.payment.adapter

import com.galvadex.lineadirecta.domain.model.NewBankAccountsList

data class ManagementPaymentMethodModel(
    val type: ManagementPaymentMethodViewType,
    val data: NewBankAccountsList? = null,
    val selected: Boolean = false
)
