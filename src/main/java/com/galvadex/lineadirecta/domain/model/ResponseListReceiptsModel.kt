/*
 * Holds one receipt entry as an immutable state object for the easymvvm framework (EmaBaseState).
 * Every property except kind is nullable and defaults to null, apart from priority, which defaults
 * to 2, so any subset of fields can be given.
 */
package com.galvadex.lineadirecta.domain.model

import es.babel.easymvvm.core.state.EmaBaseState

data class ResponseListReceiptsModel(
    val renov: String? = null,
    val polRef: String? = null,
    val dateSpecialEmission: Boolean? = null,
    val hasDiscounts: Boolean? = null,
    val hasSumaDiscount: Boolean? = null,
    val partialPay: Boolean? = null,
    val typePay: String? = null,
    val order: Int? = null,
    val rechargeAmount: Double? = null,
    val stateDescription: String? = null,
    val dateEmission: String? = null,
    val dateMovement: String? = null,
    val rawAmount: Double? = null,
    val totalAmount: Double? = null,
    val listReceiptsDiscounts: List<ReceiptDiscountModel>? = null,
    val sequenceNumber: Int? = null,
    val state: String? = null,
    val listReceiptsCombined: List<Any>? = null,
    val isCombinedReceipt: Any? = null,
    val sumaDiscount: Double? = null,
    val refOperation: String? = null,
    val paymentType: String? = null,
    val primaCero: Boolean? = null,
    val typeCard: ReceiptRefundCardModel.TypeCard? = null,
    val cardNumber: String? = null,
    val priority: Int? = 2,
    val kind: Int = RECEIPT,
)  : EmaBaseState {
    /**
     * Values for kind; since kind is a plain Int, nothing limits it to these two, and it defaults
     * to RECEIPT.
     */
    companion object {
        const val RECEIPT = 0
        const val RENOVATION_INSURANCE = 1
    }
}
