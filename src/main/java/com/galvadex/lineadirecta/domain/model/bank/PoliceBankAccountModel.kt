/*
 * Abstract base for the home and motor account models, holding policy type, account number and
 * account kind.
 */
package com.galvadex.lineadirecta.domain.model.bank

import com.galvadex.lineadirecta.domain.model.PoliceModel

abstract class PoliceBankAccountModel(
    val type: PoliceModel.Type,
    val number: String,
    val accountType: AccountType
) {
    /**
     * Tells how number is to be read.
     */
    enum class AccountType {
        CARD,
        IBAN
    }
}
