/*
 * Builds a CepsaCheckViewModel for Kodein by resolving its single LogAnalyticsEventUseCase
 * dependency from the container that invokes this factory.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.ui.renewal.cepsacheck.CepsaCheckViewModel
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object CepsaCheckViewModelBinding : (NoArgSimpleBindingKodein<Any>) -> CepsaCheckViewModel {
    /**
     * The context is cast to DKodeinAware to reach its direct API, and a failed cast throws
     * ClassCastException before any lookup runs.
     */
    override fun invoke(kodein: NoArgSimpleBindingKodein<Any>): CepsaCheckViewModel =
        CepsaCheckViewModel(
            (kodein as DKodeinAware).dkodein.Instance(TT(CepsaCheckLogAnalyticsEventUseCaseType()), null) as LogAnalyticsEventUseCase
        )
}
