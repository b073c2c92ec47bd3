/*
 * Holds a payment type, its amounts and its receipts, and decides from the difference amount
 * whether a saving should be shown.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

data class BeanTypePayModel(
    val payType: PayType? = PayType.ANNUAL,
    val totalAmount: Double? = null,
    val differenceAmount: Double? = null,
    val receiptList:List<BeanReceiptModel>? = emptyList()
) : Serializable {

    fun showSaveUp() : Boolean {
        return when {
            // toInt truncates, so a difference of 0.7 or -0.4 hides the saving, as a null
            // difference does.
            differenceAmount?.toInt() == 0 -> {
                false
            }
            differenceAmount != null -> {
                true
            }
            else -> {
                false
            }
        }
    }

}
