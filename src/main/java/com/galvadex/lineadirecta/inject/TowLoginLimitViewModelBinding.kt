/*
 * Builds a TowLoginLimitViewModel for Kodein by resolving its single LogAnalyticsEventUseCase from
 * the calling container.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.ui.tow.login.limitLogin.TowLoginLimitViewModel
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object TowLoginLimitViewModelBinding : (NoArgSimpleBindingKodein<Any>) -> TowLoginLimitViewModel {
    /**
     * The simple binding context is cast to DKodeinAware, and the lookup is untagged, so the
     * instance comes from the shared LogAnalyticsEventUseCase binding.
     */
    override fun invoke(kodein: NoArgSimpleBindingKodein<Any>): TowLoginLimitViewModel =
        TowLoginLimitViewModel(
            (kodein as DKodeinAware).dkodein.Instance(TT(TowLoginLimitLogAnalyticsEventUseCaseType()), null) as LogAnalyticsEventUseCase
        )
}
