/*
 * Builds the localized texts of a conditional refund screen from the renewal data held in
 * renovation. Each text method picks a string resource by the refund type in indVehicle (HOME,
 * MULTIPLE or other) and by whether cod3TipoPago equals the annual pay type value. It then fills
 * the resource with brand, address, plate, dates or amounts. Every amount is formatted the same
 * way: converted to text, passed through toDecimalCurrency, then stripped of spaces. The methods
 * depend only on the state's fields, so they can be called in any order.
 */
package com.galvadex.lineadirecta.ui.refundamount

import android.content.Context
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.domain.toDecimalCurrency
import com.galvadex.lineadirecta.domain.toFormatDMMMMYYYYFormat
import com.galvadex.lineadirecta.domain.model.ConditionalRefundType
import com.galvadex.lineadirecta.domain.model.ManagementHomeModel
import com.galvadex.lineadirecta.domain.model.ManagementMotorModel
import com.galvadex.lineadirecta.domain.model.PayType
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.ResponseRenewalModel
import es.babel.easymvvm.core.state.EmaBaseState

/**
 * All fields default to null, so every read below goes through safe calls and tolerates a state
 * that has not loaded yet.
 */
data class RefundAmountViewState(
    val police: PoliceModel? = null,
    val renovation: ResponseRenewalModel? = null,
    val managementMotorModel: ManagementMotorModel? = null,
    val managementHomeModel: ManagementHomeModel? = null
) : EmaBaseState {

    /**
     * Yields false when renovation or its conditionalRefund is null, as well as for HOME or
     * single-vehicle refunds.
     */
    private fun hasCancelledInsurances(): Boolean =
        renovation?.conditionalRefund?.indVehicle == ConditionalRefundType.MULTIPLE

    fun getTitle(context: Context): String =
        when {
            // HOME is checked first, so a home refund gets the house title whatever its payment
            // type.
            renovation?.conditionalRefund?.indVehicle == ConditionalRefundType.HOME -> {
                context.getString(
                    R.string.conditional_refund_info_title_house_insurance,
                    renovation?.conditionalRefund?.address
                )
            }

            // Any other payment code, and a missing renovation, falls through to the fractioned
            // wording in the else branch.
            renovation?.cod3TipoPago == PayType.ANNUAL.value -> {
                if (hasCancelledInsurances()) {
                    context.getString(R.string.conditional_refund_info_title_car_more_insurance)
                } else {
                    context.getString(
                        R.string.conditional_refund_info_title_car_insurance,
                        renovation?.conditionalRefund?.brand
                    )
                }
            }

            else -> {
                if (hasCancelledInsurances()) {
                    context.getString(R.string.conditional_refund_info_title_car_more_insurance_fractioned)
                } else {
                    context.getString(
                        R.string.conditional_refund_info_title_car_insurance_fractioned,
                        renovation?.conditionalRefund?.brand
                    )
                }
            }
        }


    /**
     * Unlike getTitle, this ignores the payment type and branches only on the refund type.
     */
    fun getInfo(context: Context): String =
        when {
            renovation?.conditionalRefund?.indVehicle == ConditionalRefundType.HOME -> {
                context.getString(
                    R.string.conditional_refund_info_info_house_insurance,
                    renovation?.conditionalRefund?.cancellationDate?.toFormatDMMMMYYYYFormat(),
                    renovation?.conditionalRefund?.address,
                    renovation?.conditionalRefund?.acumAmount
                        ?.toString()
                        ?.toDecimalCurrency()
                        ?.replace(" ", "")
                )
            }

            // The multiple-insurance text takes only the accumulated amount, with no date, brand
            // or plate.
            hasCancelledInsurances() -> {
                context.getString(
                    R.string.conditional_refund_info_info_car_more_insurance,
                    renovation?.conditionalRefund?.acumAmount
                        ?.toString()
                        ?.toDecimalCurrency()
                        ?.replace(" ", "")
                )
            }

            else -> {
                // A null acumAmount stays null through the safe-call chain and is passed to the
                // resource as null.
                context.getString(
                    R.string.conditional_refund_info_info_car_insurance,
                    renovation?.conditionalRefund?.cancellationDate?.toFormatDMMMMYYYYFormat(),
                    renovation?.conditionalRefund?.brand,
                    renovation?.conditionalRefund?.plate,
                    renovation?.conditionalRefund?.acumAmount
                        ?.toString()
                        ?.toDecimalCurrency()
                        ?.replace(" ", "")
                )
            }
        }

    /**
     * Takes the first receipt, then the first discount whose reason starts with "DEV". If there is
     * no such discount, or its amount is null, an empty string is inserted. An empty, non-null
     * listaRecibos makes first() throw NoSuchElementException.
     */
    fun setFirstPoint(context: Context): String {
        return if (renovation?.cod3TipoPago == PayType.ANNUAL.value) {
            context.getString(
                R.string.conditional_refund_info_first_point_anual,
                renovation?.beanListadoRecibos?.listaRecibos?.first()?.listaRecibosDescuentos?.firstOrNull { it?.reason?.startsWith("DEV") == true }?.amount?.toString()?.toDecimalCurrency()?.replace(" ", "") ?: ""
            )
        } else {
            context.getString(
                R.string.conditional_refund_info_first_point_fractioned,
                renovation?.beanListadoRecibos?.listaRecibos?.first()?.listaRecibosDescuentos?.firstOrNull { it?.reason?.startsWith("DEV") == true }?.amount?.toString()?.toDecimalCurrency()?.replace(" ", "") ?: ""
            )
        }
    }

    /**
     * Both branches pass transferAmount. Only the wording differs, chosen by whether the payment
     * is annual.
     */
    fun setSecondPoint(context: Context): String =
        if (renovation?.cod3TipoPago == PayType.ANNUAL.value) {
            annualBankDeposit(renovation?.transferAmount, context)
        } else {
            nonAnnualBankDeposit(renovation?.transferAmount, context)
        }

    // A missing total counts as zero, so it also yields true
    fun hasPoints(): Boolean {
        // Any positive total, including one below a unit such as 0.75, does not count as having
        // points.
        return (renovation?.beanListadoRecibos?.listaRecibos?.first()?.importeTotal ?: 0.0) <= 0.0
    }

    /**
     * A third point is shown only for non-annual payments whose first receipt total is not
     * positive.
     */
    fun hasThirdPoint(): Boolean {
        return hasPoints() && renovation?.cod3TipoPago != PayType.ANNUAL.value
    }

    /**
     * An iban that is null or empty selects the card text with numCard. A null refund is turned
     * into the text "null" by toString before being formatted.
     */
    private fun annualBankDeposit(
        refund: Double?,
        context: Context
    ) = if (renovation?.iban.isNullOrEmpty().not()) {
        context.getString(
            R.string.conditional_refund_info_second_point_bank_account_anual,
            refund.toString().toDecimalCurrency().replace(" ", ""),
            renovation?.iban
        )
    } else {
        context.getString(
            R.string.conditional_refund_info_second_point_card_anual,
            refund.toString().toDecimalCurrency().replace(" ", ""),
            renovation?.numCard
        )
    }

    /**
     * Mirrors annualBankDeposit, with the same iban-or-card choice and amount handling, but uses
     * the fractioned resources.
     */
    private fun nonAnnualBankDeposit(
        refund: Double?,
        context: Context
    ) = if (renovation?.iban.isNullOrEmpty().not()) {
        context.getString(
            R.string.conditional_refund_info_second_point_bank_account_fractioned,
            refund.toString().toDecimalCurrency().replace(" ", ""),
            renovation?.iban
        )
    } else {
        context.getString(
            R.string.conditional_refund_info_second_point_card_fractioned,
            refund.toString().toDecimalCurrency().replace(" ", ""),
            renovation?.numCard
        )
    }
}
