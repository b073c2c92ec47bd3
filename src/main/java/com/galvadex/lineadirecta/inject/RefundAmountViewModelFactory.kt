/*
 * Builds a RefundAmountViewModel whose only dependency is the analytics logging use case. That use
 * case is resolved untagged from the receiver's dkodein on every invocation.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.ui.refundamount.RefundAmountViewModel

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object RefundAmountViewModelFactory : (NoArgSimpleBindingKodein<*>) -> RefundAmountViewModel {
    override fun invoke(receiver: NoArgSimpleBindingKodein<*>): RefundAmountViewModel {
        // The cast and the lookup share one expression. A receiver that is not DKodeinAware, or a
        // missing binding, throws here.
        val logAnalyticsEventUseCase: LogAnalyticsEventUseCase = (receiver as DKodeinAware).dkodein.Instance(TT(RefundAmountLogAnalyticsEventUseCaseRef()), null)
        return RefundAmountViewModel(logAnalyticsEventUseCase)
    }
}
