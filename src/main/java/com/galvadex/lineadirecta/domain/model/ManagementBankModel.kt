/*
 * A serializable bundle of one bank account, an optional card and two optional account lists.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

data class ManagementBankModel(
    val bankAccount: ManagementBankAccountModel = ManagementBankAccountModel(),
    val bankCard: ManagementCardAccountModel? = null,
    val bankAccountList: List<BankAccountsList>? = null,
    val newBankAccountList: List<NewBankAccountsList>? = null
) : Serializable {
    /**
     * Computed from bankCard outside the constructor, so equals and copy ignore it.
     */
    val isBankCard: Boolean
        get() = bankCard != null
}
