/*
 * Pairs account data, which is always present, with card data, which may be null.
 */
package com.galvadex.lineadirecta.model

data class ManagementBankPresModel(
    val cardModel: ManagementBankCardPresModel?,
    val accountModel: ManagementBankAccountPresModel
)
