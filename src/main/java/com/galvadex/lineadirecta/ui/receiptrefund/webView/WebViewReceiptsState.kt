/*
 * Holds the screen state for a web-view receipt payment flow as an EmaBaseState snapshot. Every
 * field has a default, so an empty state can be built first and then filled in with copy as data
 * arrives. Two helpers combine fromOrigin and bankModel to tell whether the flow comes from
 * payment-method management and whether a new card is being created.
 */
package com.galvadex.lineadirecta.ui.receiptrefund.webView

import com.galvadex.lineadirecta.domain.model.BeanValidarCampaniaRetornoModel
import com.galvadex.lineadirecta.domain.model.ManagementBankModel
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.ResponseAcceptRenewalModel
import com.galvadex.lineadirecta.domain.model.ResponseClientDataMyPersonalDataModel
import com.galvadex.lineadirecta.domain.model.ResponseGetWebPaymentModel
import com.galvadex.lineadirecta.domain.model.ResponseListReceiptsModel
import com.galvadex.lineadirecta.domain.model.ResponsePaymentCardsModel
import com.galvadex.lineadirecta.domain.model.ResponseRenewalModel
import com.galvadex.lineadirecta.model.WebModel
import com.galvadex.lineadirecta.state.PayWithCardState
import com.galvadex.lineadirecta.ui.paymentConfirmation.PaymentConfirmationType
import com.galvadex.lineadirecta.ui.renewal.payRenovationCreditCard.PayRenovationCreditCardState
import es.babel.easymvvm.core.state.EmaBaseState

/**
 * paymentTime is the only var, so it can be changed in place on an existing snapshot without
 * making a copy.
 */
data class WebViewReceiptsState(
    val responseGetWebPaymentModel: ResponseGetWebPaymentModel? = null,
    val payment: ResponseListReceiptsModel? = null,
    val police: PoliceModel? = null,
    val webModel: WebModel? = null,
    val fromOrigin: PayWithCardState.Origin = PayWithCardState.Origin.DEFAULT,
    val responseRenewalModel: ResponseRenewalModel? = null,
    val responseAcceptRenewalModel: ResponseAcceptRenewalModel? = null,
    val cardDetail: ResponsePaymentCardsModel? = null,
    val price: Double? = null,
    val responseClientDataMyPersonalDataModel: ResponseClientDataMyPersonalDataModel? = null,
    val beanValidateCampaignModel: BeanValidarCampaniaRetornoModel? = null,
    val currentEmail: String = "",
    val fistLoaded: Boolean = false,
    val bankModel: ManagementBankModel = ManagementBankModel(),
    val paymentConfirmationType: PaymentConfirmationType? = null,
    var paymentTime: PayRenovationCreditCardState.PaymentTime = PayRenovationCreditCardState.PaymentTime.PAY_NOW
) : EmaBaseState {

    /**
     * Only the MANAGEMENT_METHOD_ADD_EDIT origin gives true, and any other origin, including the
     * default DEFAULT, gives false.
     */
    fun isFromManagementPayment(): Boolean {
        return fromOrigin == PayWithCardState.Origin.MANAGEMENT_METHOD_ADD_EDIT
    }

    /**
     * Coming from management always counts as a new card; otherwise it depends on bankCard, so
     * origin DEFAULT with a null bankCard gives true and with a card present gives false.
     */
    fun isNewCardCreation(): Boolean {
        return isFromManagementPayment() || bankModel.bankCard == null
    }
}
