/*
 * Bank account model for a home policy. The policy type is always HOME, and the class adds an
 * image URL and three address lines.
 */
package com.galvadex.lineadirecta.domain.model.bank

import com.galvadex.lineadirecta.domain.model.PoliceModel

internal class HomePoliceBankAccountModel(
    number: String,
    accountType: PoliceBankAccountModel.AccountType,
    val imageUrl: String,
    val lineAddress1: String,
    val lineAddress2: String,
    val lineAddress3: String
) : PoliceBankAccountModel(
    type = PoliceModel.Type.HOME,
    number = number,
    accountType = accountType
) {
    /**
     * Joins the lines in order with newlines; an empty line still keeps its separator, so "A", "",
     * "C" gives "A\n\nC".
     */
    fun toFullAddress(): String =
        "$lineAddress1\n$lineAddress2\n$lineAddress3"
}
