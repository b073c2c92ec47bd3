/*
 * Carries a receipt's emission date and amount, and converts it into a BeanReceiptModel.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

data class BeanReceiptHome(
    val emissionDate: String? = "",
    val amount: Double? = null
): Serializable {
    /**
     * Copies both fields unchanged, nulls included.
     */
    fun toBeanReceipt(): BeanReceiptModel {
        return BeanReceiptModel(
            emissionDate = this.emissionDate,
            amount = this.amount
        )
    }
}
