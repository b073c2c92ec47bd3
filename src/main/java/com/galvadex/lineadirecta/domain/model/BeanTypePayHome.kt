/*
 * Holds a pay type with its amounts, warning and receipts, and maps them into a BeanTypePayModel.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

class BeanTypePayHome(
    val codPayType: PayType = PayType.ANNUAL,
    val supervisionWarning: String? = "",
    val codConditionSup: String? = "",
    val impTot: Double? = null,
    val impPri: Double? = null,
    val impSuc: Double? = null,
    val indOfferable: String? = "",
    val differenceAmount: Double? = null,
    val receiptsList: List<BeanReceiptHome>? = emptyList()
) : Serializable {
    /**
     * Only the pay type, impTot, differenceAmount and receipts are copied. Any other field, such
     * as impPri, impSuc or supervisionWarning, is dropped. A null receiptsList stays null.
     */
    fun toBeanTypePay(): BeanTypePayModel {
        return BeanTypePayModel(
            payType = this.codPayType,
            totalAmount = this.impTot,
            differenceAmount = this.differenceAmount,
            receiptList = this.receiptsList?.map {
                // Each BeanReceiptHome is converted one by one, so the order of the list is kept.
                it.toBeanReceipt()
            }
        )
    }
}
