/*
 * Builds a PayRenovationCreditCardViewModel for Kodein from three dependencies resolved by type:
 * the web-to-pay use case, a ResourceManager and the analytics use case.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.manager.ResourceManager
import com.galvadex.lineadirecta.domain.usecase.GetWebToPayUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.ui.renewal.payRenovationCreditCard.PayRenovationCreditCardViewModel

import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

/**
 * The arguments are positional, so their order here must match the constructor's parameter order.
 * The typed vals decide what each instance() call looks up.
 */
internal val payRenovationCreditCardViewModelBinding: NoArgSimpleBindingKodein<Any?>.() -> PayRenovationCreditCardViewModel = {
    val getWebToPayUseCase: GetWebToPayUseCase = instance()
    val manager: ResourceManager = instance()
    val logAnalyticsEventUseCase: LogAnalyticsEventUseCase = instance()

    PayRenovationCreditCardViewModel(getWebToPayUseCase, manager, logAnalyticsEventUseCase)
}
