/*
 * Gson model for a receipt breakdown: the JSON key desgloseRecibos maps to a nullable list of
 * receipts, each with its date, several amounts and a sequence number.
 */
package com.galvadex.lineadirecta.data.net.model

import com.google.gson.annotations.SerializedName

data class ReceiptsDetails (
    @SerializedName("desgloseRecibos")
    val receiptList: List<Receipt>?
) {
    /**
     * Every field is a nullable String, so amounts arrive as unparsed text and any key absent from
     * the JSON stays null.
     */
    data class Receipt (
        @SerializedName("fechaRecibo")
        val date: String?,
        @SerializedName("impRecibo")
        val amount: String?,
        @SerializedName("impReciboFinal")
        val finalAmount: String?,
        @SerializedName("imptFinanciero")
        val financialAmount: String?,
        @SerializedName("imptImpuestos")
        val taxAmount: String?,
        @SerializedName("imptMod")
        val moduleAmount: String?,
        @SerializedName("imptNeto")
        val netAmount: String?,
        @SerializedName("numsecRecibo")
        val numSecReceipts: String?
    )
}
