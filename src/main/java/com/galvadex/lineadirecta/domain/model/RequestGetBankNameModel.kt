/*
 * Wraps one branchNum string, which defaults to empty when omitted.
 */
package com.galvadex.lineadirecta.domain.model

data class RequestGetBankNameModel(
    val branchNum: String = "",
)
