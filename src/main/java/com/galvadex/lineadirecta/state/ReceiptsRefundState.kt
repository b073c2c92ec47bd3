/*
 * Immutable state implementing EmaBaseState; every property has a default, so an instance can be
 * built with no arguments and changed only by making a copy with new values.
 */
package com.galvadex.lineadirecta.state

import com.galvadex.lineadirecta.domain.model.ConditionalRefund
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.ResponseListReceiptsModel
import com.galvadex.lineadirecta.domain.model.ResponseListReceiptsRefundModel
import com.galvadex.lineadirecta.domain.model.ResponsePaymentCardsModel

import es.babel.easymvvm.core.state.EmaBaseState

/**
 * Model fields start as null and the banner strings as empty, so code reading this state must
 * handle data that has not been set yet.
 */
data class ReceiptsRefundState(
    val police: PoliceModel? = null,
    val receiptsRefundList: ResponseListReceiptsRefundModel? = null,
    val responseListReceiptsModel: ResponseListReceiptsModel? = null,
    val cardDetail: ResponsePaymentCardsModel? = null,
    val fromReceipt: Boolean = false,
    val fromReceiptNavigated: Boolean = false,
    val conditionalRefund: ConditionalRefund? = null,
    val urlBannerCrossSelling: String = "",
    val typeBannerCrossSelling: String = ""
) : EmaBaseState
