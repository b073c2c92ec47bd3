/*
 * Immutable card data. Number, expiredDate and cvv all default to empty strings.
 */
package com.galvadex.lineadirecta.model

data class ManagementBankCardPresModel(
    val number: String = "",
    val expiredDate: String = "",
    val cvv: String = ""
)
