/*
 * Holds the state for paying a renewal by card, and derives from it whether submit is enabled and
 * which title shows. Both checks read selectedCardOptions; submit also reads paymentTime and the
 * saved card number in cardDetail, and the title reads fromOrigin.
 */
package com.galvadex.lineadirecta.ui.renewal.payRenovationCreditCard

import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.ResponseAcceptRenewalModel
import com.galvadex.lineadirecta.domain.model.ResponseClientDataMyPersonalDataModel
import com.galvadex.lineadirecta.domain.model.ResponseListReceiptsModel
import com.galvadex.lineadirecta.domain.model.ResponsePaymentCardsModel
import com.galvadex.lineadirecta.domain.model.ResponseRenewalModel
import com.galvadex.lineadirecta.state.PayWithCardState

import es.babel.easymvvm.core.state.EmaBaseState

data class PayRenovationCreditCardState(
    val police: PoliceModel? = null,
    var paymentTime: PaymentTime = PaymentTime.PAY_NOW,
    val isAnnual: Boolean = false,
    val renewalDate: String = "",
    val selectedCardOptions: SelectedCardOptions = SelectedCardOptions.NONE,
    val cardDetail: ResponsePaymentCardsModel? = null,
    val payment: ResponseListReceiptsModel? = null,
    val screenOrigin: PayWithCardState.Origin = PayWithCardState.Origin.DEFAULT,
    val responseAcceptRenewalModel: ResponseAcceptRenewalModel? = null,
    val isCheckSaveSelected: Boolean = false,
    val isAuthorizeSaveSelected: Boolean = false,
    val responseClientDataMyPersonalDataModel: ResponseClientDataMyPersonalDataModel? = null,
    val responseRenewalModel: ResponseRenewalModel? = null,
    val price: Double? = null,
    val fromOrigin: PayWithCardState.Origin = PayWithCardState.Origin.RENEWAL,
) : EmaBaseState {
    // Paying now needs a card choice when a saved card exists; paying later with a new card needs the save authorization.
    fun isSubmitPaymentButtonEnabled(): Boolean {
        // This when is exhaustive over PaymentTime, so any new value needs its own branch here.
        return when (paymentTime) {
            // With no saved card number (null or blank), paying now is always allowed; otherwise
            // any choice except NONE enables it.
            PaymentTime.PAY_NOW -> if (cardDetail?.cardNumber.isNullOrBlank()) true
            else selectedCardOptions != SelectedCardOptions.NONE

            PaymentTime.PAY_ON_RENEWAL_DATE -> {
                when {
                    // A new card, whether none is saved or NEW_CARD is picked, needs
                    // isAuthorizeSaveSelected. For example, a blank number with SAVED_CARD still
                    // lands here.
                    cardDetail?.cardNumber.isNullOrBlank() || selectedCardOptions == SelectedCardOptions.NEW_CARD -> {
                        isAuthorizeSaveSelected
                    }

                    // Reached only when a number is stored; NONE or EDIT_CARD then disables
                    // submit.
                    selectedCardOptions == SelectedCardOptions.SAVED_CARD -> true
                    else -> false
                }
            }
        }
    }

    fun showPayRenovationLaterNoCreditCardTitle(): Boolean {
        // True for every option except EDIT_CARD, and EDIT_CARD is true only when fromOrigin is
        // COVERAGE.
        return if (selectedCardOptions == SelectedCardOptions.EDIT_CARD && fromOrigin == PayWithCardState.Origin.COVERAGE) {
            true
        } else selectedCardOptions != SelectedCardOptions.EDIT_CARD
    }

    enum class PaymentTime {
        PAY_NOW,
        PAY_ON_RENEWAL_DATE
    }

    /**
     * NONE is the default and means no card choice yet.
     */
    enum class SelectedCardOptions {
        SAVED_CARD, NEW_CARD, EDIT_CARD, NONE
    }
}
