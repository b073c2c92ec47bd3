/*
 * Holds one bank name, which is empty when none is supplied.
 */
package com.galvadex.lineadirecta.domain.model

data class ResponseGetBankNameModel(
    val bankName: String = "",
)
