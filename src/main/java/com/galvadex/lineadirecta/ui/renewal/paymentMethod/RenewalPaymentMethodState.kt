/*
 * Holds the screen state for choosing how a renewal is paid. It combines an optional renewal
 * response with bank data. Its computed members read fields of responseRenewalModel and fall back
 * to false or zero when that model or a field is null, so callers need no null checks.
 */
package com.galvadex.lineadirecta.ui.renewal.paymentMethod

import com.galvadex.lineadirecta.domain.model.ManagementBankModel
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.ResponsePaymentCardsModel
import com.galvadex.lineadirecta.domain.model.ResponseRenewalModel
import com.galvadex.lineadirecta.domain.toDecimalCurrency

import es.babel.easymvvm.core.state.EmaBaseState

data class RenewalPaymentMethodState(
    val responseRenewalModel: ResponseRenewalModel? = null,
    val police: PoliceModel? = null,
    val bankData: ManagementBankModel = ManagementBankModel(),
    val cardDetail: ResponsePaymentCardsModel? = null,
    val shouldRefreshOnBack: Boolean = false,
    val isFromRefund: Boolean = false,
    val indRenewal: String? = null,
    val pagerCurrentPosition: Int = 0,
    val payerFullName: String = "",
    val isLoading: Boolean = false,
    val isFromAmountsAndReceipts: Boolean = false,
) : EmaBaseState, java.io.Serializable {
    companion object {
        const val CONST_ANNUAL = "001"
    }

    /**
     * Only a strictly positive saving counts, so a missing model, which gives 0.0, returns false.
     */
    fun shouldShowYearlySaving(): Boolean = yearlySavingAmount > 0

    /**
     * The Double goes through toString before formatting, so 12.5 reaches toDecimalCurrency as
     * "12.5".
     */
    val yearlySavingAmountFormatted: String
        get() = yearlySavingAmount.toString().toDecimalCurrency()

    /**
     * A null model or any other code gives false.
     */
    val isAnnual: Boolean
        get() = responseRenewalModel?.cod3TipoPago == CONST_ANNUAL


    enum class CardType {
        BANK,
        CARD
    }

    // A non-blank card number means payment by card, otherwise by bank account
    fun cardInfo(): CardType =
        if (bankData.bankCard?.number.takeIf { !it.isNullOrBlank() } != null)
            /**
             * takeIf turns a blank number such as "  " into null, which still yields BANK.
             */
            CardType.CARD
        else
            CardType.BANK

    /**
     * Only an exact "S" counts as paid.
     */
    val isFirstReceiptPaid: Boolean
        get() = responseRenewalModel?.indPrimerReciboPagado == "S"

    val isR2: Boolean
        get() = responseRenewalModel?.estadoRenov == "R2"

    /**
     * Only the first receipt is checked. An empty list or a null total falls back to 0.0 and gives
     * false.
     */
    fun hasFirstReceiptAmount(): Boolean =
        (responseRenewalModel?.beanListadoRecibos?.listaRecibos?.firstOrNull()?.importeTotal
            ?: 0.0) > 0

    fun hasConditionalRefund(): Boolean =
        (responseRenewalModel?.conditionalRefund?.acumAmount ?: 0.0) > 0

    /**
     * Backs the two saving members above.
     */
    private val yearlySavingAmount: Double
        get() = responseRenewalModel?.yearlySavingAmount ?: 0.0
}
