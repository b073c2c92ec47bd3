/*
 * Holds one receipt entry as an immutable Serializable data class. Every field has a default, so
 * callers can build an instance from just the arguments they need.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

data class TablaRecibo(val fechaVctoR : String? = null,
                       val imptRecibo : Double?  = null,
                       val position : String? = null,
                       val paid : Boolean = false,
                       val typeObject : Int = 0,
                       val countElements : Int? = 0,
                       val responseListReceiptsModel : ResponseListReceiptsModel? = null,
                       val grossAmount : Double? = null,
                       val conditionalRefundType: ConditionalRefundType? = null) : Serializable {
    /**
     * Five distinct codes from 0 to 4. The default typeObject of 0 equals NORMAL_RECEIPT_VALUE.
     */
    companion object{
        const val NORMAL_RECEIPT_VALUE = 0
        const val NORMAL_RECEIPT_MESSAGE = 1
        const val NORMAL_RECEIPT_MESSAGE_CALL = 2
        const val NORMAL_RECEIPT_VALUE_PAID = 3
        const val NORMAL_RECEIPT_TRANSFER = 4
    }
}
