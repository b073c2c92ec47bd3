/*
 * Immutable bank-account data. Every field defaults to an empty string, never null.
 */
package com.galvadex.lineadirecta.model

data class ManagementBankAccountPresModel(
    val iban: String = "",
    val ibanNotOfuscated: String = "",
    val entity: String = ""
)
