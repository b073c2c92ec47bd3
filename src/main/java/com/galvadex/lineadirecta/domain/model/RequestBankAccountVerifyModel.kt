/*
 * Holds the parts of a bank account, such as bank, branch and BIC, as plain strings.
 */
package com.galvadex.lineadirecta.domain.model

/**
 * Each field defaults to an empty string, so callers can set only the parts they have.
 */
data class RequestBankAccountVerifyModel(val cc: String = "",
                                    val bank: String = "",
                                    val branch: String = "",
                                    val dc: String = "",
                                    val accountNumber: String = "",
                                    val ibanExtCode: String = "",
                                    val bic: String = "",
                                    val accountType: String = "")
