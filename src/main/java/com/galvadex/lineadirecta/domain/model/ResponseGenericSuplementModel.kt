/*
 * Holds a response's display flags, result flag, receipts, documentation type and effective date;
 * every property has a default, and both it and Receipt are Serializable.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

data class ResponseGenericSuplementModel(
    val indShowPostal: Boolean? = null,
    val indShowDigital: Boolean? = null,
    val codResponse: Boolean = false,
    val receiptList: List<Receipt> = emptyList(),
    val documentationType: GenerateDocumentationType = GenerateDocumentationType.NONE,
    val effectiveDate: String = ""
) : Serializable {
    data class Receipt(
        val date: String = "",
        val amount: String = "",
        val finalAmount: String = "",
        val financialAmount: String = "",
        val taxAmount: String = "",
        val moduleAmount: String = "",
        val netAmount: String = "",
        val numSecReceipts: String = "",
    ) : Serializable

    enum class GenerateDocumentationType {
        DIGITAL, POSTAL, NONE
    }
}
