/*
 * Builds a SendGiftCardViewModel for Kodein from three dependencies: the personal-data use case,
 * the coupon-sending use case and the analytics use case.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetClientDataMyPersonalDataUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.domain.usecase.PostSendCouponEciUseCase
import com.galvadex.lineadirecta.ui.renewal.corteingles.sendgiftcard.SendGiftCardViewModel

import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

/**
 * The receiver here is NoArgBindingKodein rather than the simple variant used by the neighbouring
 * bindings. instance() is still available on it, and resolution works the same way.
 */
internal val sendGiftCardViewModelBinding: NoArgBindingKodein<Any?>.() -> SendGiftCardViewModel = {
    val getClientDataMyPersonalDataUseCase: GetClientDataMyPersonalDataUseCase = instance()
    val postSendCouponEciUseCase: PostSendCouponEciUseCase = instance()
    val logAnalyticsEventUseCase: LogAnalyticsEventUseCase = instance()

    SendGiftCardViewModel(getClientDataMyPersonalDataUseCase, postSendCouponEciUseCase, logAnalyticsEventUseCase)
}
