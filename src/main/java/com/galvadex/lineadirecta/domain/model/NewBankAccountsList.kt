/*
 * Serializable bank account entry; id, account and bic must all be supplied.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

data class NewBankAccountsList(
    val id: String,
    val account: String,
    val bic: String
): Serializable
