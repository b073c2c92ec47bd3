package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

/**
 * Fields default to empty strings, so a partial account still concatenates.
 */
data class BankAccountModel(
    val dc: String = "",
    val bank: String = "",
    val branch: String = "",
    val account: String = ""
) : Serializable {
    /**
     * Complete bank account: dc, bank, branch and account concatenated.
     */
    val fullAccount: String
        get() = "$dc$bank$branch$account"
}
