/*
 * Holds the immutable screen state for a renewal advantage view, as an EmaBaseState data class
 * that bundles policy, contact, pricing, card and renewal-response data.
 */
package com.galvadex.lineadirecta.ui.renewal.corteingles.advantage

import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.ResponseAcceptRenewalModel
import com.galvadex.lineadirecta.domain.model.ResponseClientDataMyPersonalDataModel
import com.galvadex.lineadirecta.domain.model.ResponsePaymentCardsModel
import com.galvadex.lineadirecta.domain.model.ResponseRenewalModel

import es.babel.easymvvm.core.state.EmaBaseState

/**
 * Every field has a default, so AdvantageState() builds a blank state; the email fields start as
 * empty strings, not null, and updates come through copy().
 */
data class AdvantageState(
    val police: PoliceModel? = null,
    val email: String? = "",
    val emailNormal: String? = "",
    val responseRenewalModel: ResponseRenewalModel? = null,
    val responseSendCoupon: Boolean? = null,
    val responseClientDataMyPersonalDataModel: ResponseClientDataMyPersonalDataModel? = null,
    val price: Double? = null,
    val cardDetail: ResponsePaymentCardsModel? = null,
    val responseAcceptRenewalModel: ResponseAcceptRenewalModel? = null
) : EmaBaseState
