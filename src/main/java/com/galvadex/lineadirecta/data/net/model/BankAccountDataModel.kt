/*
 * Holds one bank account's id, cuenta and bic as immutable, non-null strings.
 */
package com.galvadex.lineadirecta.data.net.model

data class BankAccountDataModel(
    val id: String,
    val cuenta: String,
    val bic: String,
)
