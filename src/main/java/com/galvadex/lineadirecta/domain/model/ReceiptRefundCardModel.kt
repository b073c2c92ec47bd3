package com.galvadex.lineadirecta.domain.model

/**
 * Every field has a default, so a bare instance is a PAID card dated 0 with all amounts at zero.
 */
data class ReceiptRefundCardModel(
    val title: String = "",
    val date: Long = 0,
    val typeCard: TypeCard = TypeCard.PAID,
    val mainAmount: Float = 0f,
    val discountAmount: Float = 0f,
    val finalAmount: Float = 0f
){
    enum class TypeCard {
        PAID,                   //Pagado
        POSTPONED_PAYMENT,      //  Pago aplazado
        REJECTED_PAY,           //  Pago rechazado
        PENDING_SEND,           //  Pendiente envío
        PENDING_SEND_TO_BANK,   //Pendiente de envío al banco
        REFUND,                 //  Devolución
        REFUND_BY_BANK,         //Devolución por el banco
        REFUND_FUTURE,
        DONT_SHOW_CARD,         //No es necesario mostrar ninguna tarjeta
        RECEIPT,                // Recibo
        RENOVATION_INSURANCE,          // Renovación de Seguros
    }
}
