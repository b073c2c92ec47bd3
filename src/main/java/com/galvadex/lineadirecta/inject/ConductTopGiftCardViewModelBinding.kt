/*
 * Assembles a ConductTopGiftCardViewModel from two dependencies resolved out of Kodein. The
 * binding context is cast to DKodeinAware, and each untagged instance is fetched through its own
 * TypeReference subclass. Each call to invoke does its own lookups. Whether instances are reused
 * depends on how the looked-up types are bound.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetConducTopQrCodeUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.ui.conductop.giftCards.ConductTopGiftCardViewModel

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object ConductTopGiftCardViewModelBinding :  (NoArgSimpleBindingKodein<*>) -> ConductTopGiftCardViewModel {
    override fun invoke(context: NoArgSimpleBindingKodein<*>): ConductTopGiftCardViewModel {
        val di = (context as DKodeinAware).dkodein
        val getConductopQrCodeUseCase = di.Instance(TT(ConductTopGiftCardViewModelBindingGetConducTopQrCodeUseCaseType()), null) as GetConducTopQrCodeUseCase
        val logAnalyticsEventUseCase = di.Instance(TT(ConductTopGiftCardViewModelBindingLogAnalyticsEventUseCaseType()), null) as LogAnalyticsEventUseCase

        // The QR code use case goes first and the analytics use case second, matching the
        // constructor's parameter order.
        return ConductTopGiftCardViewModel(
            getConductopQrCodeUseCase,
            logAnalyticsEventUseCase
        )
    }
}
