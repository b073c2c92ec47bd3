/*
 * Describes a technical cancellation route and derives editing and payment-option decisions from
 * its code and price flag.
 */
package com.galvadex.lineadirecta.domain.model.technical_cancellation

data class ResponseTechnicalCancellationWayModel(
    val maxDays: Int = 0,
    val code: TechnicalCancellationWayCode = TechnicalCancellationWayCode.UNKNOWN,
    val definitivePrice: Boolean = false,
    val hasDeferrals: Boolean = false
) {

    /**
     * Editable unless the price is definitive or the code is INVALID; the default UNKNOWN code
     * still allows editing.
     */
    fun canEditPolice(): Boolean = !definitivePrice && code != TechnicalCancellationWayCode.INVALID

    fun shouldHideQuarterlyPayment(isMotoPolice: Boolean) =
        isMotoPolice && code == TechnicalCancellationWayCode.CP

    enum class TechnicalCancellationWayCode {
        CP, UNKNOWN, INVALID
    }

}
