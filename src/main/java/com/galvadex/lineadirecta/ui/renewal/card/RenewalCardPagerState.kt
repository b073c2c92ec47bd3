/*
 * Holds the card-renewal pager's screen state: policy, renewal date, annual and card-validity
 * flags, chosen card, receipt, originating screen, renewal responses and price. All properties are
 * vals, so updates are new instances made with copy.
 */
package com.galvadex.lineadirecta.ui.renewal.card

import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.ResponseAcceptRenewalModel
import com.galvadex.lineadirecta.domain.model.ResponseListReceiptsModel
import com.galvadex.lineadirecta.domain.model.ResponsePaymentCardsModel
import com.galvadex.lineadirecta.domain.model.ResponseRenewalModel
import com.galvadex.lineadirecta.state.PayWithCardState

import es.babel.easymvvm.core.state.EmaBaseState

/**
 * Every property has a default, so the no-argument constructor yields nulls, two false flags and
 * Origin.DEFAULT.
 */
data class RenewalCardPagerState(
    val police: PoliceModel? = null,
    val renewalDate: String? = null,
    val isAnnual: Boolean = false,
    val isValidCard: Boolean = false,
    val cardDetail: ResponsePaymentCardsModel? = null,
    val payment: ResponseListReceiptsModel? = null,
    val screenOrigin: PayWithCardState.Origin = PayWithCardState.Origin.DEFAULT,
    val responseAcceptRenewalModel: ResponseAcceptRenewalModel? = null,
    val responseRenewalModel: ResponseRenewalModel? = null,
    val price: Double? = null
) : EmaBaseState
