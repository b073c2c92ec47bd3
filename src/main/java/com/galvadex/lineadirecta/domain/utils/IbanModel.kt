/*
 * Holds an IBAN split into the fixed-position fields that IbanUtils.getModelFromIban produces.
 */
package com.galvadex.lineadirecta.domain.utils

data class IbanModel(
    val countryCode: String,
    val cc: String,
    val bankCode: String,
    val branchCode: String,
    val cc2: String,
    val number: String
)
