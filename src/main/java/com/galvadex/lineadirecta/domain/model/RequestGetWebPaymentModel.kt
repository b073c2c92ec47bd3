/*
 * Groups the values for a web payment request into one serializable object; every field is
 * nullable and defaults to null, so callers set only the fields an operation needs.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

data class RequestGetWebPaymentModel(
    val polRef: String? = null,
    val numsecVar: String? = null,
    val numsecRenov: String? = null,
    val numsecRecibo: String? = null,
    val typeOperation: TypeOperation? = null,
    val totalAmount: String? = null,
    val saveCard: SaveCard? = null,
    val tokenCard: String? = null,
    val tokenSession: String? = null,
    val fechaCaducidad: String? = null,
    val numTarjeta: String? = null

) : Serializable {

    /**
     * Selects which of four operations the request describes.
     */
    enum class TypeOperation {
        PAY,
        RECIEVE,
        PAYMENT_METOD,
        CANCEL_CARD
    }

    enum class SaveCard {
        YES,
        NO
    }
}
