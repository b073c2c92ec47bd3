/*
 * Builds a RenewalCardPagerViewModel for Kodein. It resolves the accept-renewal, payment-card-list
 * and analytics use cases by type and hands them to the constructor in that order.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetAcceptRenewalUseCase
import com.galvadex.lineadirecta.domain.usecase.GetPaymentCardListUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.ui.renewal.card.RenewalCardPagerViewModel

import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

/**
 * Each lookup runs when the lambda is invoked, not when this property is initialised. A missing
 * binding therefore surfaces only when the view model is requested.
 */
internal val renewalCardPagerViewModelBinding: NoArgSimpleBindingKodein<Any?>.() -> RenewalCardPagerViewModel = {
    val getAcceptRenewalUseCase: GetAcceptRenewalUseCase = instance()
    val getPaymentCardListUseCase: GetPaymentCardListUseCase = instance()
    val logAnalyticsEventUseCase: LogAnalyticsEventUseCase = instance()

    RenewalCardPagerViewModel(getAcceptRenewalUseCase, getPaymentCardListUseCase, logAnalyticsEventUseCase)
}
