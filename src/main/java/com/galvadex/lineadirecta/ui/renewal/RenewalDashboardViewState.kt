/*
 * Holds the renewal dashboard screen state as an immutable value and derives display text and
 * flags from the renewal response and the current policy. Every method only reads these fields, so
 * the answers change only when a new state copy is built. The renewal response is nullable, and
 * each method treats it, or any missing field, as empty text, zero or false.
 */
package com.galvadex.lineadirecta.ui.renewal

import android.content.Context
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.domain.capitalizeWords
import com.galvadex.lineadirecta.domain.model.ManagementHomeModel
import com.galvadex.lineadirecta.domain.model.ManagementMotorModel
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.PoliceVehicleModel
import com.galvadex.lineadirecta.domain.model.ResponseListReceiptsModel
import com.galvadex.lineadirecta.domain.model.ResponseListReceiptsRefundModel
import com.galvadex.lineadirecta.domain.model.ResponsePaymentCardsModel
import com.galvadex.lineadirecta.domain.model.ResponseRenewalModel
import es.babel.easymvvm.core.state.EmaBaseState
import java.util.Locale

data class RenewalDashboardViewState(
    val police: PoliceModel? = null,
    val managementMotorModel: ManagementMotorModel = ManagementMotorModel(),
    val managementHomeModel: ManagementHomeModel = ManagementHomeModel(),
    val responseRenewalModel: ResponseRenewalModel? = null,
    val receiptsRefundList: ResponseListReceiptsRefundModel? = null,
    val responseListReceiptsModel: ResponseListReceiptsModel? = null,
    val updateAdapterList: Boolean = false,
    val cardDetail: ResponsePaymentCardsModel? = null,
    val themeChanged: Boolean = false
) : EmaBaseState {

    /**
     * Builds the payment description as the payment type, then a comma only when that type is
     * non-blank, then a card or account label. The type goes through capitalizeWords and has every
     * dot removed. When the type is null, the result is only the label.
     */
    fun getPaymentInfo(context: Context): String {
        val strType = responseRenewalModel?.descCod3TipoPago
        val strComma = if (strType.isNullOrBlank()) "" else ", "

        // The card label is used only when numCard is non-blank; a missing response or card number
        // gives the account label.
        val textCardOrAccount = if (responseRenewalModel?.numCard.isNullOrBlank()) {
            context.resources.getString(R.string.my_renewal_payment_account)
        } else {
            context.resources.getString(R.string.my_renewal_payment_card)
        }

        return "${strType?.capitalizeWords()?.replace(".", "") ?: ""}$strComma$textCardOrAccount"
    }

    /**
     * Only an exact "S" counts as paid, so a null response or a lowercase "s" returns false.
     */
    fun isPaid(): Boolean =
        responseRenewalModel?.indPrimerReciboPagado == "S"

    fun hasSupplements(): Boolean {
        // Only vehicle policies can have supplements; a null policy or any other policy type
        // returns false.
        val police = police as? PoliceVehicleModel ?: return false
        // A blank renewal value is not treated as a change, so missing data never raises a flag.
        // For example, a brand of "" against a policy brand of "Seat" gives false.
        val isDifferentBrand = if (responseRenewalModel?.brand.isNullOrBlank()) {
            false
        } else {
            responseRenewalModel?.brand != police.brand
        }
        val isDifferentModel = if (responseRenewalModel?.model.isNullOrBlank()) {
            false
        } else {
            responseRenewalModel?.model != police.model
        }
        val isDifferentVersion = if (responseRenewalModel?.version.isNullOrBlank()) {
            false
        } else {
            responseRenewalModel?.version != police.version
        }
        return (isDifferentBrand || isDifferentModel || isDifferentVersion)
    }

    /**
     * The prefix match ignores case because the user is uppercased with Locale.ROOT, so "wu01"
     * matches; a null user gives false.
     */
    fun isModifiedByClient(): Boolean =
        responseRenewalModel?.acceptanceUser?.uppercase(Locale.ROOT)
            ?.startsWith(USER_ACCEPTANCE) ?: false

    fun isModifiedByLdaSys(): Boolean =
        responseRenewalModel?.acceptanceUser?.uppercase(Locale.ROOT)
            ?.startsWith(LDA_SYS_ACCEPTANCE) ?: false

    /**
     * Missing amounts count as 0.0. A null current premium with a previous premium of 100.0
     * compares 0.0 < 100.0 and shows the arrow.
     */
    fun showAmountArrow(): Boolean {
        return (responseRenewalModel?.descSuma ?: 0.0) > 0.0 ||
                (responseRenewalModel?.descOro ?: 0.0) > 0.0 ||
                (responseRenewalModel?.descPrimaEsp ?: 0.0) > 0.0 ||
                (responseRenewalModel?.primaRenovAct ?: 0.0) <
                (responseRenewalModel?.primaRenovAnt ?: 0.0) ||
                (responseRenewalModel?.hasConditionalRefund() ?: false)
    }

    companion object {
        const val CONST_ANNUAL = "001"
        const val LDA_SYS_ACCEPTANCE = "LDASYST"
        const val USER_ACCEPTANCE = "WU"
    }
}
