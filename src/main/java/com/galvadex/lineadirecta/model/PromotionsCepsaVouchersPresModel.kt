/*
 * Carries a list of vouchers whose code, amount and expiry date are all kept as strings.
 */
package com.galvadex.lineadirecta.model

import java.io.Serializable

data class PromotionsCepsaVouchersPresModel(val vouchersList: List<PromotionsCepsaVouchers>) : Serializable {

    /**
     * The QR image may be left out, and it defaults to null.
     */
    data class PromotionsCepsaVouchers(
        val voucherCode: String,
        val voucherAmount: String,
        val voucherExpirationDate: String,
        val voucherQrCodeImage: String? = null
    ) : Serializable

}
